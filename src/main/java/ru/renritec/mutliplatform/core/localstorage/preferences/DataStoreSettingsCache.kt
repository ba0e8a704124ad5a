/*
 * Keeps one DataStoreSettings per key and calls the factory only on the key's first request.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences

import java.util.concurrent.ConcurrentHashMap

public class DataStoreSettingsCache {
    private val cache = ConcurrentHashMap<String, DataStoreSettings>()

    public fun getOrCreate(key: String, create: () -> DataStoreSettings): DataStoreSettings {
        var ref: DataStoreSettings? = null

        // compute runs atomically per key, so concurrent callers share one instance.
        return cache.compute(key) { _, v ->
            v ?: create().also { ref = it }
        } ?: ref!!
    }
}
