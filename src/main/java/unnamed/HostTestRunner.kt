package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts the test run against [host] on the IO dispatcher.
 */
internal fun CoroutineScope.hostTestRunner(
    host: String,
    leftTestAmount: TestAmountState,
    testType: TestType,
    config: TestConfig,
    results: TestResults,
): Job = launch(Dispatchers.IO) {
    // Blocking work stays off the caller's thread; the returned Job lets the caller cancel the
    // run.
    runHostTest(host, leftTestAmount, testType, config, results)
}
