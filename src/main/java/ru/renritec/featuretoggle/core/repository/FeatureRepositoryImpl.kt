/*
 * Resolves feature values by preferring local overrides and falling back to a cache filled from
 * remote config. fetchRemoteConfig registers this object with the remote source and starts the
 * fetch; onFetched copies every declared feature and config key into the cache, falling back to
 * its default, then unregisters and tells cache listeners.
 */
package ru.renritec.featuretoggle.core.repository

import ru.renritec.featuretoggle.core.BaseConfigData
import ru.renritec.featuretoggle.core.BaseFeatureToggle
import ru.renritec.featuretoggle.core.localsource.FeatureStorage
import ru.renritec.featuretoggle.core.remotesource.ConfigSource
import ru.renritec.featuretoggle.core.remotesource.FeatureSource
import ru.renritec.featuretoggle.core.remotesource.FetchStatus

internal class FeatureRepositoryImpl(
    private val localFeatureSource: FeatureStorage,
    private val cachedFeatureSource: FeatureStorage,
    private val remoteFeatureSource: FeatureSource,
    private val featureDataProvider: FeatureDataProvider
): FeatureRepository, ConfigSource.FetchListener {

    private val cachedFeatureStorageListeners = mutableListOf<FeatureRepository.CachedFeatureStorage>()

    private fun <T : Any> setCachedFeatureValue(key: String, value: T) {
        cachedFeatureSource.setValue(key, value)
    }

    override suspend fun fetchRemoteConfig(): FetchStatus {
        // Registration precedes the fetch so completion reaches onFetched; because onFetched
        // unregisters, each call registers again, and if onFetched is never called the
        // registration remains.
        remoteFeatureSource.addListener(this)
        return remoteFeatureSource.fetchRemoteConfig()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getFeatureValue(key: String, defaultValue: T): T {
        // Local overrides win: with "x" set locally to true and cached as false, true is returned
        // until removeLocalFeatureValue("x").
        return if (localFeatureSource.contains(key)) {
            localFeatureSource.getValue(key, defaultValue)
        } else {
            cachedFeatureSource.getValue(key, defaultValue)
        }
    }

    override fun setLocalFeatureValue(key: String, value: Any) {
        localFeatureSource.setValue(key, value)
    }

    override fun removeLocalFeatureValue(key: String) {
        localFeatureSource.remove(key)
    }

    override fun onFetched() {
        featureDataProvider.features.forEach { feature: BaseFeatureToggle ->
            setCachedFeatureValue(
                feature.key,
                remoteFeatureSource.getValue(feature.key, feature.defaultValue)
            )
        }
        featureDataProvider.configData.forEach { configData: BaseConfigData ->
            setCachedFeatureValue(
                configData.key,
                remoteFeatureSource.getValue(configData.key, configData.defaultValue)
            )
        }
        // After unregistering, only the next fetchRemoteConfig call re-arms this callback.
        remoteFeatureSource.removeListener(this)
        cachedFeatureStorageListeners.forEach { cachedStorageListener: FeatureRepository.CachedFeatureStorage ->
            cachedStorageListener.onCachedFeatureStorageUpdated()
        }
    }
}
