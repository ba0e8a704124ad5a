/*
 * Chooses a light or dark color palette and provides it through LocalAppColor to the given
 * content, so every composable inside reads its colors from that local.
 */
package ru.renritec.common.designsystem.core.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import ru.renritec.common.designsystem.core.tokens.darkAppColors
import ru.renritec.common.designsystem.core.tokens.lightAppColors
import ru.renritec.common.designsystem.core.utils.isAppInDarkTheme

@Composable
internal fun AppTheme(
    themes: Themes = Themes.SYSTEM,
    content: @Composable () -> Unit,
) {
    val theme = when (themes) {
        Themes.LIGHT -> lightAppColors()
        Themes.DARK -> darkAppColors()
        // Only SYSTEM consults isAppInDarkTheme; LIGHT and DARK force their palette whatever the
        // app's dark-theme setting is.
        Themes.SYSTEM -> if (isAppInDarkTheme()) {
            darkAppColors()
        } else {
            lightAppColors()
        }
    }

    CompositionLocalProvider(
        LocalAppColor provides theme,
        content = content,
    )
}
