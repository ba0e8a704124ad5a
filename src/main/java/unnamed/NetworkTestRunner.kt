/*
 * Runs repeating network measurements as suspend loops that choose their interval by whether the
 * app is in the foreground. Each loop stops before testing on an interval of -1, skips a round
 * when the current network type is in the config's exclusion list, and stamps
 * LocationTracker.lastUpdateTime before testing. It then returns when repeat is false or a 0
 * interval is read, or else waits that interval and runs again. start launches a collecting task
 * in the shared scope and keeps its job, and selectTests turns a bit mask into a list of test
 * types.
 */
package unnamed

import kotlin.jvm.internal.Ref.IntRef as IntCounter
import android.content.Context
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import vigo.sdk.VigoLifecycleObserver

object NetworkTestRunner {

    @JvmField
    val scope = ScopeFactory.create(Policy.dispatcher)

    /**
     * Job of the latest start call; each call overwrites it.
     */
    @JvmField
    var job: Job? = null

    @JvmStatic
    fun start(context: Context, source: FlowSource) {
        job = CoroutineLauncher.launch(scope, null, null, FlowCollectTask(source, context, null), 3)
    }

    suspend fun schedulePingTest(
        context: Context,
        config: BandwidthConfig,
        repeat: Boolean
    ) {
        while (true) {
            // The interval is read twice per round, here and again after the test, so a foreground
            // change during the test decides the delay.
            val configuredInterval = if (VigoLifecycleObserver.foreground) {
                config.activeAppTimeout
            } else {
                config.inactiveAppTimeout
            }

            // -1 disables the test for the current app state.
            if (configuredInterval == -1L) return

            val wifiEnabled = IntrinsicCalc.getNetworkType(context)

            // The test is skipped on networks listed in the config.
            if (wifiEnabled !in config.disabledTechnologies) {

                LocationTracker.lastUpdateTime = System.currentTimeMillis()

                // withContext runs the speed test on the executor's dispatcher and waits for it,
                // so the delay starts only after the test ends.
                CoroutineLauncher.withContext(
                    ExecutorDispatcher(ExecutorHolder.executor),
                    SpeedTestCoroutine(config, false, false, false, false, DefaultTestHandler, null)
                )
            }
            if (!repeat) return

            val delayTime = if (VigoLifecycleObserver.foreground) {
                config.activeAppTimeout
            } else {
                config.inactiveAppTimeout
            }

            // A zero interval means the test runs only once.
            if (delayTime == 0L) return

            delay(delayTime)
        }
    }

    @JvmStatic
    fun selectTests(i: Int): ArrayList<TestType> {
        val tests = ArrayList<TestType>()

        if ((i and TestType.DNS_TEST.id) != 0)
            tests.add(TestType.DNS_TEST)
        if ((i and TestType.PING_TEST_OF_SERVICE_HOST.id) != 0)
            tests.add(TestType.PING_TEST_OF_SERVICE_HOST)
        if ((i and TestType.PING_TEST_OF_REFERENCE_HOST.id) != 0)
            tests.add(TestType.PING_TEST_OF_REFERENCE_HOST)
        if ((i and TestType.BANDWIDTH.id) != 0)
            tests.add(TestType.BANDWIDTH)

        return tests
    }

    /**
     * Unlike the other loops, this one invokes the callback when it stops on a -1 or 0 interval.
     * When repeat is false it returns without invoking the callback directly, having only handed
     * it to DispatchTask3 for that round.
     */
    suspend fun runDnsTests(
        context: Context,
        config: TestSettings,
        repeat: Boolean,
        onFinished: Callback
    ) {
        var callback = onFinished
        while (true) {
            val configuredInterval = if (VigoLifecycleObserver.foreground) {
                config.foregroundInterval
            } else {
                config.backgroundInterval
            }

            if (configuredInterval == -1L) {
                callback.invoke()
                return
            }

            val wifiEnabled = IntrinsicCalc.getNetworkType(context)

            if (wifiEnabled !in config.skippedNetworks) {

                LocationTracker.lastUpdateTime = System.currentTimeMillis()

                val testType = TestMode.API_TEST

                val domains = config.domains
                val probeTimeout = config.probeTimeout

                val servers = DnsProbe2.getDnsServers(context)
                // Counts every probe and resolution started this round and is shared with the task
                // value. With 2 servers, 3 domains and one reference server without ':', it
                // reaches 2 × (1 + 3) + (1 + 3) = 12.
                val remainingProbes = IntCounter()
                val value = DispatchTask3(remainingProbes, callback, 26.toByte())

                for (s in servers) {
                    remainingProbes.element++
                    DnsProbe2.launchProbe(testType, TestType.DNS_TEST, s, probeTimeout)

                    for (domain in domains) {
                        remainingProbes.element++
                        DnsProbe.resolve(testType, DnsTestType.DNS_TEST_OF_REFERENCE_HOST, domain, s, value, 16)
                    }
                }

                for (s in config.referenceServers) {
                    // Addresses containing ':' get no reference DNS probe of their own.
                    if (!TextMatching.contains(s, ":", false)) {
                        remainingProbes.element++
                        DnsProbe2.launchProbe(testType, TestType.REFERENCE_DNS, s, probeTimeout)
                    }

                    // Every reference server, including those with ':', gets one resolution per
                    // domain.
                    for (domain in domains) {
                        remainingProbes.element++
                        DnsProbe.resolveOverServer(testType, DnsTestType.DNS_TEST_OF_REFERENCE_HOST, domain, s, true, value)
                    }
                }
            }
            if (!repeat) return

            val delayTime = if (VigoLifecycleObserver.foreground) {
                config.foregroundInterval
            } else {
                config.backgroundInterval
            }

            if (delayTime == 0L) {
                callback.invoke()
                return
            }

            delay(delayTime)

            // Later rounds report through their own callback instead of the caller's.
            callback = SwitchCallback(18.toByte())
        }
    }

    /**
     * Same loop as schedulePingTest, but each round that is not skipped calls GlobalConfig.runTest
     * with API_TEST mode, and it uses the config's foreground and background intervals.
     */
    suspend fun runApiTest(
        context: Context,
        config: TestConfig,
        repeat: Boolean
    ) {
        while (true) {
            val configuredInterval = if (VigoLifecycleObserver.foreground) {
                config.foregroundInterval
            } else {
                config.backgroundInterval
            }

            if (configuredInterval == -1L) return

            val wifiEnabled = IntrinsicCalc.getNetworkType(context)

            if (wifiEnabled !in config.skippedNetworks) {

                LocationTracker.lastUpdateTime = System.currentTimeMillis()

                val testType = TestMode.API_TEST
                GlobalConfig.runTest(config, testType)
            }
            if (!repeat) return

            val delayTime = if (VigoLifecycleObserver.foreground) {
                config.foregroundInterval
            } else {
                config.backgroundInterval
            }
            if (delayTime == 0L) return

            delay(delayTime)
        }
    }
}
