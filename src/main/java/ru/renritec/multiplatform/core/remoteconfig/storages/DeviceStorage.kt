/*
 * Persists remote config feature values in a named settings store that is shared across
 * environments. Each write or read picks the typed put or get call from the runtime type of the
 * value or of the feature's default. Only Int, Long, Float, Double, String and Boolean are
 * supported; any other type throws UnsupportedTypeException.
 */
package ru.renritec.multiplatform.core.remoteconfig.storages

import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData
import ru.renritec.multiplatform.core.remoteconfig.common.exceptions.UnsupportedTypeException
import ru.renritec.mutliplatform.core.localstorage.preferences.DataStoreSettings
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

class DeviceStorage(
    settingsProvider: SettingsProvider,
    storageName: String,
) : RemoteConfigStorage {

    /**
     * Lazy, so the settings store is opened only on the first access.
     */
    private val storage: DataStoreSettings by lazy {
        settingsProvider.getSettings(
            storageName,
            separateByEnvironment = false
        )
    }

    override fun remove(feature: FeatureData<*>) {
        storage.remove(feature.key)
    }

    override fun contains(feature: FeatureData<*>): Boolean {
        return storage.hasKey(feature.key)
    }

    override fun <T : Any> setValue(feature: FeatureData<T>, value: T?) {
        val key = feature.key
        // A null value writes the feature's default instead of removing the key, so contains still
        // returns true afterwards.
        val valueToPut = value ?: feature.defaultValue
        when (valueToPut) {
            is Int -> storage.putInt(key, valueToPut)
            is Long -> storage.putLong(key, valueToPut)
            is Float -> storage.putFloat(key, valueToPut)
            is Double -> storage.putDouble(key, valueToPut)
            is String -> storage.putString(key, valueToPut)
            is Boolean -> storage.putBoolean(key, valueToPut)
            else -> throw UnsupportedTypeException(feature)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getValue(feature: FeatureData<T>): T {
        val key = feature.key
        val defaultValue = feature.defaultValue
        // Dispatch follows the default's type, not the stored one. For example, an Int default
        // reads through getInt with that default as the fallback.
        return when (defaultValue) {
            is Int -> storage.getInt(key, defaultValue)
            is Long -> storage.getLong(key, defaultValue)
            is Float -> storage.getFloat(key, defaultValue)
            is Double -> storage.getDouble(key, defaultValue)
            is String -> storage.getString(key, defaultValue)
            is Boolean -> storage.getBoolean(key, defaultValue)
            else -> throw UnsupportedTypeException(feature)
        } as T
    }
}
