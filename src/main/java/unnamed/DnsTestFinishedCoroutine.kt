/*
 * Wraps the finished tests, test type and completion action in a tagged callback and starts the
 * DNS tests with it.
 */
package unnamed

import android.content.Context

suspend fun DnsTestFinishedCoroutine(
    ctx: Context,
    dnsConfig: DnsConfig,
    finishedTests: List<TestType>,
    testType: TestType,
    onFinished: NoArgAction
) {
    val callback = TaggedThunk(finishedTests, testType, onFinished, 21.toByte())
    NetworkTestRunner.runDnsTests(ctx, dnsConfig, false, callback)
}
