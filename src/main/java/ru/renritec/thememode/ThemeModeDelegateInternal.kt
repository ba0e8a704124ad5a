/*
 * Stores and applies a day, night or system theme choice, and reports whether night styling is in
 * effect. The stored ThemeMode in ThemeModeStorage is what the getters read. Setting a mode writes
 * it to storage first. It then goes to the platform UiModeManager on Android 12 and later, and to
 * AppCompatDelegate on every version. For SYSTEM, the night-mode answer comes from the current
 * resource configuration rather than from storage.
 */
package ru.renritec.thememode

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import ru.renritec.thememode.api.ThemeMode
import ru.renritec.thememode.api.ThemeModeDelegate
import ru.renritec.thememode.storage.ThemeModeStorage

internal class ThemeModeDelegateInternal(
    private val context: Context,
    private val storage: ThemeModeStorage
) : ThemeModeDelegate {
    /**
     * SYSTEM reads the live configuration, so the result can change without any setter call.
     */
    override val isNightMode: Boolean
        get() = when (themeMode) {
            ThemeMode.DAY -> false
            ThemeMode.NIGHT -> true
            ThemeMode.SYSTEM -> isSystemInNightMode()
        }

    override var themeMode: ThemeMode
        get() = storage.getThemeMode()
        set(value) = setThemeModeInternal(value, forceUpdate = false)

    private val uiModeManager: UiModeManager by lazy {
        context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
    }

    /**
     * Does nothing when the requested mode equals the stored one, unless forceUpdate is true. The
     * public setter always passes false.
     */
    private fun setThemeModeInternal(themeMode: ThemeMode, forceUpdate: Boolean) {
        if (forceUpdate || this.themeMode != themeMode) {
            storage.setThemeMode(themeMode)
            // UiModeManager.setNightMode is called only from API 31 (S) on; older devices get only
            // the AppCompat call below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val androidThemeMode = when (themeMode) {
                    ThemeMode.DAY -> UiModeManager.MODE_NIGHT_NO
                    ThemeMode.NIGHT -> UiModeManager.MODE_NIGHT_YES
                    ThemeMode.SYSTEM -> UiModeManager.MODE_NIGHT_AUTO
                }
                uiModeManager.setNightMode(androidThemeMode)
            }
            // Runs on every API level, so the app-wide AppCompat default is updated even where the
            // platform call was skipped.
            val androidThemeMode = when (themeMode) {
                ThemeMode.DAY -> MODE_NIGHT_NO
                ThemeMode.NIGHT -> MODE_NIGHT_YES
                ThemeMode.SYSTEM -> MODE_NIGHT_FOLLOW_SYSTEM
            }
            AppCompatDelegate.setDefaultNightMode(androidThemeMode)
        }
    }

    private fun isSystemInNightMode(): Boolean {
        // From API 30 (R) the configuration exposes isNightModeActive directly. Earlier versions
        // mask uiMode with UI_MODE_NIGHT_MASK and compare the result with UI_MODE_NIGHT_YES.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.resources.configuration.isNightModeActive
        } else {
            (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
        }
    }
}
