/*
 * Resolves a reference host and, when the first address is IPv4, runs a ping test on the executor
 * dispatcher, adding each non-null result as a timed value to the shared results list.
 * leftTestAmount works as a counter that is raised after resolution and lowered when the ping
 * attempt ends.
 */
package unnamed

import java.net.Inet4Address
import java.net.InetAddress

class ReferenceHostPingJob(
    private val host: String,
    private val leftTestAmount: PropertyDelegate,
    private val testType: TestMode,
    private val config: ApiConfig,
    private val results: AnimationStateRef,
) {

    suspend fun run() {
        val outcome = runCatching {
            if (!ExecutorHolder.isValidHost(host)) {
                return@runCatching
            }
            val addresses = InetAddress.getAllByName(host)
            // The counter rises only once resolution has returned, before the address list is
            // checked.
            DnsProbe2.setLeftTestAmount(leftTestAmount, DnsProbe2.getLeftTestAmount(leftTestAmount) + 1)
            if (addresses.isEmpty()) {
                return@runCatching
            }
            val address = addresses[0]
            if (address !is Inet4Address) {
                return@runCatching
            }
            // Failures of the ping itself are ignored; the counter is released either way
            runCatching {
                val hostName = address.hostName
                if (hostName == null) {
                    DnsProbe2.setLeftTestAmount(leftTestAmount, DnsProbe2.getLeftTestAmount(leftTestAmount) - 1)
                    // Because runCatching is inline, this return leaves run itself, so the
                    // decrement further down does not run a second time.
                    return
                }
                // A result of the wrong type makes the cast throw inside the inner runCatching, so
                // it is ignored like a failed ping.
                val result = CoroutineLauncher.withContext(
                    ThreadPools.executorScope.dispatcher,
                    TransportTestCoroutine(
                        config.pingCount,
                        null,
                        TestType.PING_TEST_OF_REFERENCE_HOST,
                        testType,
                        hostName,
                    ),
                ) as PingTestResult?
                val timedValue = result?.let {
                    CompatHelpers.createTimedValue(it, address.hostName)
                }
                if (timedValue != null) {
                    (results.element as MutableList<Any>).add(timedValue)
                }
            }
            DnsProbe2.setLeftTestAmount(leftTestAmount, DnsProbe2.getLeftTestAmount(leftTestAmount) - 1)
        }
        // An exception escaping the outer block lowers the counter here.
        if (outcome.exceptionOrNull() != null) {
            DnsProbe2.setLeftTestAmount(leftTestAmount, DnsProbe2.getLeftTestAmount(leftTestAmount) - 1)
        }
    }
}
