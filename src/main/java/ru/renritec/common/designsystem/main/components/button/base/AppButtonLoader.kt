/*
 * Picks a loader style and size from a button's style, size and compact flag, then draws an
 * AppLoader with them, so a button's loader follows the button's own look.
 */
package ru.renritec.common.designsystem.main.components.button.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.renritec.common.designsystem.main.components.button.AppButtonSize
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle
import ru.renritec.common.designsystem.main.components.loader.AppLoader
import ru.renritec.common.designsystem.main.components.loader.AppLoaderSize
import ru.renritec.common.designsystem.main.components.loader.AppLoaderStyle

@Composable
internal fun AppButtonLoader(
    style: AppButtonStyle,
    size: AppButtonSize,
    compact: Boolean,
    modifier: Modifier = Modifier
) {
    // Only PRIMARY maps to the INVERT loader and STATIC_LIGHT to STATIC_DARK; the other four
    // button styles share the DEFAULT loader.
    val loaderStyle = when (style) {
        AppButtonStyle.PRIMARY -> AppLoaderStyle.INVERT
        AppButtonStyle.SECONDARY, AppButtonStyle.TERTIARY, AppButtonStyle.OUTLINE, AppButtonStyle.INVERT -> AppLoaderStyle.DEFAULT
        AppButtonStyle.STATIC_LIGHT -> AppLoaderStyle.STATIC_DARK
    }
    val loaderSize = when (size) {
        AppButtonSize.L, AppButtonSize.M -> AppLoaderSize.M
        // S is the only size where compact changes the result: a compact S button gets an M
        // loader, a non-compact one gets S.
        AppButtonSize.S -> if (compact) AppLoaderSize.M else AppLoaderSize.S
        AppButtonSize.XS -> AppLoaderSize.S
    }
    AppLoader(
        modifier = modifier,
        size = loaderSize,
        style = loaderStyle
    )
}
