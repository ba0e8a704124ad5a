/*
 * Passes the speed-test settings, in constructor order, to sendResults on the shared
 * NetMonitor.probe.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the speed test of [NetMonitor.probe] with the given settings.
 */
class SpeedTestCoroutine(
    private val config: CompatCryptoConfig,
    private val addDelayBetweenMeasurements: Boolean,
    private val unlimitedSizeMode: Boolean,
    private val multithreadDlEnabled: Boolean,
    private val multithreadUlEnabled: Boolean,
    private val speedPlatoWatcherConfig: InvokeRequestResults,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The probe is read on each invocation, so the call goes to whatever NetMonitor.probe
        // holds at that moment.
        val probe: ProbeEpoll = NetMonitor.probe
        probe.sendResults(
            config,
            addDelayBetweenMeasurements,
            unlimitedSizeMode,
            multithreadDlEnabled,
            multithreadUlEnabled,
            speedPlatoWatcherConfig
        )
    }
}
