package ru.renritec.multiplatform.core.remoteconfig.common

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData
import ru.renritec.multiplatform.core.remoteconfig.api.RemoteConfigStatus
import ru.renritec.multiplatform.core.remoteconfig.sources.RemoteConfigDataSource
import ru.renritec.multiplatform.core.remoteconfig.storages.RemoteConfigStorage

/**
 * A value is read from the custom values first, then from the values fetched in this session, then
 * from the cache of the last successful fetch (kept on the device for the next launch), else the
 * feature's default. A fetch runs in the application scope, so [reset] can stop it.
 */
class RemoteConfigImpl internal constructor(
    private val features: List<FeatureData<Any>>,
    private val cacheStorage: RemoteConfigStorage,
    private val customValuesStorage: RemoteConfigStorage,
    private val localMemoryStorage: RemoteConfigStorage,
    private val remoteConfigDataSource: RemoteConfigDataSource,
    private val applicationScope: CoroutineScope,
) : RemoteConfig {

    @Volatile
    private var currentFetch: Deferred<RemoteConfigStatus>? = null

    override suspend fun fetch(forceLoad: Boolean, silentUpdate: Boolean): RemoteConfigStatus {
        val fetch = applicationScope.async {
            val status = remoteConfigDataSource.fetch(forceLoad)
            if (status.isSuccess) {
                features.forEach { feature ->
                    val value = remoteConfigDataSource.getValue(feature)
                    cacheStorage.setValue(feature, value)
                    localMemoryStorage.setValue(feature, value)
                }
            }
            status
        }
        currentFetch = fetch
        return try {
            fetch.await()
        } catch (e: CancellationException) {
            // Only a reset is reported as a failed fetch; the caller's own cancellation goes on.
            currentCoroutineContext().ensureActive()
            RemoteConfigStatus.NotFetched(e)
        }
    }

    override fun fetchAsync(forceLoad: Boolean, silentUpdate: Boolean) {
        applicationScope.launch { fetch(forceLoad, silentUpdate) }
    }

    override fun <T : Any> getCustomFeatureValue(feature: FeatureData<T>): T? =
        if (customValuesStorage.contains(feature)) customValuesStorage.getValue(feature) else null

    override fun <T : Any> getFeatureValue(feature: FeatureData<T>): T = when {
        customValuesStorage.contains(feature) -> customValuesStorage.getValue(feature)
        localMemoryStorage.contains(feature) -> localMemoryStorage.getValue(feature)
        else -> cacheStorage.getValue(feature)
    }

    override fun <T : Any> removeCustomFeatureValue(feature: FeatureData<T>) {
        customValuesStorage.remove(feature)
    }

    override fun reset() {
        currentFetch?.cancel(ResetRemoteConfigCancellationException())
        features.forEach { localMemoryStorage.remove(it) }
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
