package ru.renritec.multiplatform.core.remoteconfig.common

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData
import ru.renritec.multiplatform.core.remoteconfig.api.RemoteConfigStatus
import ru.renritec.multiplatform.core.remoteconfig.sources.RemoteConfigDataSource
import ru.renritec.multiplatform.core.remoteconfig.storages.RemoteConfigStorage

/**
 * A feature's value is its custom value if one is set, else the value this session uses (fetched
 * now, or the one cached on the device by an earlier fetch, kept for the rest of the session),
 * else its default. A fetch stores the source's values in the device cache; a silent one leaves the
 * session's values as they are, so they apply from the next start.
 */
internal class RemoteConfigImpl(
    private val features: List<FeatureData<Any>>,
    private val cacheStorage: RemoteConfigStorage,
    private val customValuesStorage: RemoteConfigStorage,
    private val localMemoryStorage: RemoteConfigStorage,
    private val remoteConfigDataSource: RemoteConfigDataSource,
    private val applicationScope: CoroutineScope,
) : RemoteConfig {

    @Volatile
    private var fetchJob: Job? = null

    override suspend fun fetch(forceLoad: Boolean, silentUpdate: Boolean): RemoteConfigStatus {
        val status = remoteConfigDataSource.fetch(forceLoad)
        if (!status.isSuccess) return status
        for (feature in features) {
            val value = remoteConfigDataSource.getValue(feature)
            if (value != null) cacheStorage.setValue(feature, value) else cacheStorage.remove(feature)
            if (!silentUpdate) {
                if (value != null) localMemoryStorage.setValue(feature, value) else localMemoryStorage.remove(feature)
            }
        }
        return status
    }

    override fun fetchAsync(forceLoad: Boolean, silentUpdate: Boolean) {
        fetchJob = applicationScope.launch { fetch(forceLoad, silentUpdate) }
    }

    override fun <T : Any> getCustomFeatureValue(feature: FeatureData<T>): T? =
        if (customValuesStorage.contains(feature)) customValuesStorage.getValue(feature) else null

    override fun <T : Any> getFeatureValue(feature: FeatureData<T>): T {
        getCustomFeatureValue(feature)?.let { return it }
        if (!localMemoryStorage.contains(feature) && cacheStorage.contains(feature)) {
            localMemoryStorage.setValue(feature, cacheStorage.getValue(feature))
        }
        return localMemoryStorage.getValue(feature)
    }

    override fun <T : Any> removeCustomFeatureValue(feature: FeatureData<T>) {
        customValuesStorage.remove(feature)
    }

    override fun reset() {
        fetchJob?.cancel(ResetRemoteConfigCancellationException())
        features.forEach {
            cacheStorage.remove(it)
            localMemoryStorage.remove(it)
        }
        remoteConfigDataSource.resetStatus()
    }

    override fun <T : Any> setCustomFeatureValue(feature: FeatureData<T>, value: T) {
        customValuesStorage.setValue(feature, value)
    }

    /**
     * Extends CancellationException, so coroutines treat it as cancellation rather than failure.
     */
    private class ResetRemoteConfigCancellationException : CancellationException()
}
