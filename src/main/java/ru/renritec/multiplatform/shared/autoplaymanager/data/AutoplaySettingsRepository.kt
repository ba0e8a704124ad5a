/*
 * Saves and reads the shorts autoscroll flag as one boolean key in a named settings store obtained
 * from the SettingsProvider.
 */
package ru.renritec.multiplatform.shared.autoplaymanager.data

import ru.renritec.mutliplatform.core.localstorage.preferences.DataStoreSettings
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

internal class AutoplaySettingsRepository(
    settingsProvider: SettingsProvider,
) {

    /**
     * The settings store is looked up once, when the repository is constructed, and reused by both
     * methods.
     */
    private val settings: DataStoreSettings =
        settingsProvider.getSettings(AUTOPLAY_SETTINGS_NAME, false)

    public fun saveAutoscrollShortsMode(enabled: Boolean) {
        settings.putBoolean(AUTOSCROLL_SHORTS_ENABLE_KEY, enabled)
    }

    /**
     * The nullable result lets callers tell a flag that was never saved apart from an explicit
     * false.
     */
    public fun isAutoscrollShortsEnabled(): Boolean? {
        return settings.getBooleanOrNull(AUTOSCROLL_SHORTS_ENABLE_KEY)
    }

    companion object {
        private const val AUTOPLAY_SETTINGS_NAME = "AUTOPLAY_SETTINGS_NAME"

        private const val AUTOSCROLL_SHORTS_ENABLE_KEY = "AUTOSCROLL_SHORTS_ENABLE_KEY"
    }

}
