/*
 * Stores the device performance group as a string in a settings file and reads it back as a
 * DevicePerformanceGroup entry.
 */
package ru.renritec.performanceanalytics.performancerecognizer

import ru.renritec.mutliplatform.core.localstorage.preferences.DataStoreSettings
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

/**
 * Хранилище для информации о производительности устройства
 */
class DevicePerformanceStorage(
    private val settingsProvider: SettingsProvider
) {

    /**
     * Opened on first use, so constructing this class does not touch storage.
     */
    private val settings: DataStoreSettings by lazy {
        settingsProvider.getSettings(STORAGE_FILENAME, false)
    }

    fun getDevicePerformanceGroup(): DevicePerformanceGroup? {
        // Returns null both when nothing is stored and when the stored string matches no entry's
        // value.
        return settings.getStringOrNull(DEVICE_PERFORMANCE_GROUP_KEY)?.let { group ->
            DevicePerformanceGroup.values().find { it.value == group }
        }
    }

    fun setDevicePerformanceGroup(group: DevicePerformanceGroup) {
        settings.putString(DEVICE_PERFORMANCE_GROUP_KEY, group.value)
    }

    private companion object {
        private const val STORAGE_FILENAME = "device_performance_storage"
        private const val DEVICE_PERFORMANCE_GROUP_KEY = "DEVICE_PERFORMANCE_GROUP"
    }
}
