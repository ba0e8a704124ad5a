/*
 * Declares feature lookups where local overrides are set or removed over remotely fetched values,
 * plus a callback for cache refreshes.
 */
package ru.renritec.featuretoggle.core.repository

import ru.renritec.featuretoggle.core.remotesource.FetchStatus

interface FeatureRepository {
    suspend fun fetchRemoteConfig(): FetchStatus
    fun <T : Any> getFeatureValue(key: String, defaultValue: T): T
    fun setLocalFeatureValue(key: String, value: Any)
    fun removeLocalFeatureValue(key: String)

    interface CachedFeatureStorage {
        fun onCachedFeatureStorageUpdated()
    }
}
