package ru.renritec.multiplatform.thememode

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import ru.renritec.multiplatform.thememode.storage.ThemeModeStorage
import ru.renritec.thememode.api.ThemeMode

/**
 * Класа предусматривает применение выбраного пользователем темного режима.
 * Возможные режимы:
 * - [ThemeMode.DAY] - всегда дневной, независимо от установленного на устройстве
 * - [ThemeMode.NIGHT] - всегда ночной, независимо от установленного на устройстве
 * - [ThemeMode.SYSTEM] - системный, зависит от установленного на устройстве
 */
class ThemeModeDelegateInternal(
    private val context: Context,
    private val storage: ThemeModeStorage,
): ThemeModeDelegate {

    /**
     * Resolved on first access; null if the service is missing or of another type.
     */
    private val uiModeManager: UiModeManager? by lazy {
        context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
    }

    /**
     * Reads the stored mode on every access, so a stored change applies without recreating this
     * object.
     */
    override val isNightMode: Boolean
        get() = when (themeMode) {
            ThemeMode.DAY -> false
            ThemeMode.NIGHT -> true
            ThemeMode.SYSTEM -> isSystemInNightMode
        }

    val themeMode: ThemeMode
        get() = storage.getThemeMode()

    val isSystemInNightMode: Boolean
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.resources.configuration.isNightModeActive
        } else {
            (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
}
