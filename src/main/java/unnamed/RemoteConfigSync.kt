/*
 * Keeps remote config values in sync. Construction opens a performance trace, launches an initial
 * refresh task and collects the remote source's update flow in the scope. fetchRemoteConfig runs a
 * fetch task as a tracked async job and may wait for a further refresh. syncAllSources writes each
 * parameter's remote value to the local store and closes the trace opened in init.
 */
package unnamed

import java.util.concurrent.CancellationException
import ru.renritec.multiplatform.core.remoteconfig.common.sources.remote.sigma.RemoteConfigSigmaSource
import ru.renritec.performanceanalytics.PerformanceTracerImpl

class RemoteConfigSync(
    val sources: ArrayList<RemoteConfigParameter>,
    val localStore: ConfigStore,
    val cacheStore: ConfigStore,
    val configProvider: ConfigProvider,
    val remoteSource: RemoteConfigSigmaSource,
    val analytics: PerformanceTracer,
    val scope: WorkScope
) {

    /**
     * Holds in-flight fetch jobs: each job is added before it is awaited and removed once its
     * result arrives or it is cancelled.
     */
    val activeJobs = JobRegistry(null, ArrayList())

    val updateChannel = EventFlows.create(0, 7, null)

    init {
        TraceSection.begin("trace_remote_config")
        (analytics as PerformanceTracerImpl).startTrace(
            RemoteConfigUpdateCacheKey.INSTANCE,
            ConfigKeys.EMPTY
        )
        CoroutineLauncher.launch(
            scope, DefaultValues.defaultOptions,
            null,
            ConfigRefreshTask(null, this, false),
            2
        )
        CoreUtils.launchIn(
            ContextFactory.flowOn(
                FlowCollector3(
                    FlowTransform(remoteSource.updates, 3),
                    PlayerStartLambda(this, null),
                    2
                ),
                DefaultValues.defaultOptions
            ),
            scope
        )
    }

    suspend fun fetchRemoteConfig(
        action: Boolean = false,
    ): FetchResult {
        val job = CoroutineLauncher.async(this.scope, null, ConfigFetchTask(null, this, false), 3)
        try {
            activeJobs.add(job)
            val result = job.await() as FetchResult
            activeJobs.remove(job)
            // A changed result triggers a refresh unless action is true, and join makes the caller
            // wait for that refresh before it gets the result.
            if (result.changed && !action) {
                CoroutineLauncher.launch(
                    this.scope,
                    DefaultValues.defaultOptions, null,
                    ConfigRefreshTask(null, this, true),
                    2
                ).join()
            }
            return result
        } catch (e: CancellationException) {
            // A cancelled job is dropped from the registry before the cancellation propagates.
            activeJobs.remove(job)
            throw e
        }
    }

    suspend fun syncAllSources() {
        // Fetches and writes run one at a time in list order, and an exception from any of them
        // ends the loop before the trace is stopped.
        sources.forEach { source ->
            val sourceValue = remoteSource.fetch(source)
            localStore.write(source, sourceValue)
        }

        // Ends the trace started in the constructor, using the same section name and cache key.
        TraceSection.end("trace_remote_config")
        (analytics as PerformanceTracerImpl).stopTrace(RemoteConfigUpdateCacheKey.INSTANCE)
    }

    suspend fun clearValue(source: RemoteConfigParameter) {
        // Removes the parameter's key from the cache DataStore inside an edit block.
        TypeUtils.edit(
            cacheStore.dataStore(),
            KeyRemovalBlock(
                KeyFactory.create(source.getKey()),
                null
            )
        )
    }

    /**
     * A value in the provider's map wins, and when the key is absent or maps to null the
     * parameter's payload is returned instead.
     */
    fun readValue(source: RemoteConfigParameter): Any? =
        (configProvider.values as ConfigValueMap).get(source.getKey()) ?: source.getPayload()

    /**
     * Returns null when the cache has no entry rather than attempting a read.
     */
    suspend fun refreshSource(source: RemoteConfigParameter): Any? =
        if (cacheStore.contains(source)) cacheStore.read(source) else null

}
