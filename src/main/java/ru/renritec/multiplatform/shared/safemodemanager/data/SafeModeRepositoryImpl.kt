/*
 * Persists the safe mode flag as a boolean in its own named settings store, through the
 * multiplatform-settings property delegate.
 */
package ru.renritec.multiplatform.shared.safemodemanager.data

import com.russhwolf.settings.boolean
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

/**
 * Реализация репозитория для хранения настроек Безопасного режима
 */
internal class SafeModeRepositoryImpl(
    settingsProvider: SettingsProvider,
) : SafeModeRepository {

    private val settings = settingsProvider.getSettings(SAFE_MODE_SETTINGS_NAME, false)

    /**
     * Each read and write goes through to the settings store, and a missing key reads as false.
     */
    override var isSafeModeEnabled: Boolean by settings.boolean(SAFE_MODE_STATE_NAME, defaultValue = false)

    companion object {
        private const val SAFE_MODE_SETTINGS_NAME = "SAFE_MODE_SETTINGS_NAME"
        private const val SAFE_MODE_STATE_NAME = "SAFE_MODE_STATE_NAME"
    }
}
