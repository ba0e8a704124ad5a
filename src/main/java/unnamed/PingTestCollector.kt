/*
 * Runs one ping test against host on the thread-pool dispatcher, turns a non-null result into a
 * timed measurement appended to the shared results list, then lowers the remaining-test count.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class PingTestCollector(
    private val leftTestAmountDelegate: PropertyDelegate,
    private val results: Ref.ObjectRef<MutableList<PingMeasurement>>,
    private val testType: TestMode,
    private val config: ApiConfig,
    private val host: String
) : suspend (CoroutineScope) -> Unit {

    private var listener: TestListener? = null
    override suspend fun invoke(p1: CoroutineScope) {
        val pingCount = config.pingCount
        val pingResult = withContext(
            ThreadPools.executorScope.dispatcher,
            TransportTestCoroutine(pingCount, null, TestType.PING_TEST_OF_REFERENCE_HOST, testType, host)
        )
        val timedValue = pingResult?.let { CompatHelpers.createTimedValue(it, host) }
        timedValue?.let { results.element.add(it) }
        // The count drops even when the ping yields null, so it tracks finished attempts rather
        // than successful ones.
        DnsProbe2.setLeftTestAmount(leftTestAmountDelegate, DnsProbe2.getLeftTestAmount(leftTestAmountDelegate) - 1)
    }
}
