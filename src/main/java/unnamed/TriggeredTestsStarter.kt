/*
 * Selects the network tests for a trigger config and launches one coroutine per test in the given
 * scope. If no tests are selected, onFinished runs at once. The DNS and bandwidth jobs receive the
 * shared startedTests list and onFinished, but the ping job gets neither.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TriggeredTestsStarter(
    private val config: TriggerTestsConfig,
    private val onFinished: () -> Unit,
    private val context: Context
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val tests = NetworkTestRunner.selectTests(config.test)

        // A mutable copy that the DNS and bandwidth jobs share.
        val startedTests = ArrayList<TestType>()
        startedTests.addAll(tests)

        AppLogger.log("Tests starter for trigger", tests.toString())

        if (tests.isEmpty()) {
            onFinished()
            return
        }

        // Dispatches by enum ordinal; any ordinal other than 0, 2 or 4 launches nothing.
        tests.forEach { test ->
            when (test.ordinal) {
                0 -> {
                    scope.launch {
                        DnsTestFinishedCoroutine(context, config.dns, startedTests, test, onFinished)()
                    }
                }

                2 -> {
                    scope.launch {
                        PingSendCoroutine(context, config.ping)()
                    }
                }

                4 -> {
                    scope.launch {
                        BandwidthTestRemover(context, config.bandwidth, startedTests, test, onFinished)()
                    }
                }
            }
        }
    }

}
