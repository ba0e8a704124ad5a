/*
 * Keeps feature values in a concurrent in-memory map keyed by feature key. Reads fall back to the
 * feature's default.
 */
package ru.renritec.multiplatform.core.remoteconfig.storages

import co.touchlab.stately.collections.ConcurrentMutableMap
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData

internal class MemoryStorage : RemoteConfigStorage {

    private val features: MutableMap<String, Any?> = ConcurrentMutableMap()

    override fun remove(feature: FeatureData<*>) {
        features.remove(feature.key)
    }

    override fun contains(feature: FeatureData<*>): Boolean {
        return features.containsKey(feature.key)
    }

    override fun <T : Any> setValue(feature: FeatureData<T>, value: T?) {
        // Null is stored as an entry, so contains returns true while getValue yields the default.
        features[feature.key] = value
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getValue(feature: FeatureData<T>): T {
        val value = features[feature.key] as T?
        return value ?: feature.defaultValue
    }
}
