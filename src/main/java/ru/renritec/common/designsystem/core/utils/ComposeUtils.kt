package ru.renritec.common.designsystem.core.utils

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/**
 * Returns true if app runs inside a dark theme
 * Сначала учитывается режим, принудительно выбранный через AppCompatDelegate,
 * и только затем системная тема
 */
@Composable
internal fun isAppInDarkTheme(): Boolean {
    // The default night mode is not Compose state, so changing it does not recompose this by
    // itself.
    return when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_YES -> true
        // Follow-system, battery, unspecified and any other mode all fall back to the system dark
        // setting.
        AppCompatDelegate.MODE_NIGHT_NO -> false
        else -> isSystemInDarkTheme()
    }
}
