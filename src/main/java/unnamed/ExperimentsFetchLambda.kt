/*
 * Runs one experiments fetch cycle in the caller's coroutine scope. A fetcher, a refresh job and a
 * watcher run as concurrent async children, and the fetch is traced and timed. Its result is then
 * published to the repository's flows. The watcher is cancelled once the fetch result arrives, and
 * the trace name depends on whether the call came from init.
 */
package unnamed

import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlin.random.Random

interface ExperimentsFetchLambda : suspend (CoroutineScope) -> Unit {
    class Impl(
        private val repository: ExperimentsRepository,
        private val isFromInit: Boolean
    ) : ExperimentsFetchLambda {

        override suspend operator fun invoke(scope: CoroutineScope) {
            val appInfo = repository.preferences()
            val clientInfo = repository.logger()
            val apiLevel = Build.VERSION.RELEASE ?: ""
            val deviceId = DeviceIdProvider.getDeviceId()
            // Started first so the request is in flight while the refresh job, trace and watcher
            // are set up; it yields the fetched experiments or null.
            val fetchRequestAsync = scope.async(
                block = ExperimentsFetcher(
                    repository,
                    isFromInit,
                    appInfo,
                    clientInfo,
                    apiLevel,
                    deviceId
                )
            )
            // Runs alongside the fetch; on a null fetch result the code below hands this same job
            // to awaitRefresh.
            val refreshJob = scope.async(
                block = ExperimentsRefresh(
                    repository
                )
            )
            val store = repository.store
            store.performanceTracker.startTrace(
                (if (isFromInit) ExperimentsInitTrace else ExperimentsTraces.refresh),
                emptyMap()
            )
            // Kept on the shared store rather than in a local, and read back after the await to
            // compute the duration.
            store.requestStartTimeMs = System.currentTimeMillis()
            val fetchWatcher = scope.async(
                block = ExperimentsFetchWatcher(
                    fetchRequestAsync,
                    repository,
                    refreshJob
                )
            )
            val fetchedExperiments = fetchRequestAsync.await()
            // Cancelled once the fetch has completed, so the watcher coroutine does not keep
            // running in the scope.
            fetchWatcher.cancel()
            store.performanceTracker.stopTrace(
                (if (isFromInit) ExperimentsInitTrace else ExperimentsTraces.refresh)
            )
            val currentTimeMillis = System.currentTimeMillis()
            // Example: with a threshold of 3000 ms, a 3500 ms fetch qualifies; a reporting rate of
            // 0.1 reports about one in ten such fetches, and a rate of 1.0 reports every one,
            // since nextDouble is below 1.
            val duration = currentTimeMillis - store.requestStartTimeMs
            // Slow responses are reported for a sampled share of requests
            if (duration >= store.remoteConfig.get(IntConfigKey.LONG_RESPONSE_SPLIT_THRESHOLD_MS) &&
                Random.nextDouble() < store.remoteConfig.get(DoubleConfigKey.LONG_RESPONSE_SPLIT_RATE_REPORTING)
            ) {
                val networkState = store.networkStateProvider.currentState()
                // Null when the state is not a ConnectedNetworkState; the VPN, Wi-Fi and cellular
                // fields then report "false".
                val connectedState = networkState as? ConnectedNetworkState
                store.analytics.track(
                    "long_response_split_experiments",
                    "duration_ms" to duration,
                    "visitor_id" to store.visitorIdProvider(),
                    "current_time_ms" to currentTimeMillis,
                    "x_device_id" to store.deviceProvider.deviceInfo.deviceId,
                    "has_internet" to networkState.hasInternet().toString(),
                    "is_state_connected" to (connectedState != null).toString(),
                    "has_vpn" to (connectedState?.hasVpn ?: false).toString(),
                    "has_wifi" to (connectedState?.hasWifi ?: false).toString(),
                    "has_cellular" to (connectedState?.hasCellular ?: false).toString()
                )
            }
            if (fetchedExperiments != null) {
                // On success the flags are emitted before the mapped experiments, and the cache
                // keeps the response with its experiments list emptied.
                repository.featureFlagsFlow.emit(fetchedExperiments.featureFlagsAsMap())
                repository.experimentsFlow.emit(repository.experimentsMapper.map(fetchedExperiments))
                repository.cache.save(fetchedExperiments.copy(experiments = emptyList()))
            } else {
                // On a null result subscribers still receive an empty flag map, then control
                // passes to awaitRefresh with the refresh job started above.
                repository.featureFlagsFlow.emit(emptyMap())
                repository.awaitRefresh(refreshJob)
            }
        }
    }
}
