/*
 * Starts one child coroutine per selected network test in the given scope, picking the job by the
 * test type's ordinal; invoke returns as soon as the jobs are launched and never waits for them.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ActionLauncher(val scope: CoroutineScope, private val ctx: Context) {
    suspend operator fun invoke(action: NetworkTestSettings) {
        if (scope.isActive) {
            action.toString()
            val tests = NetworkTestRunner.selectTests(action.tests)
            val scope2 = scope
            tests.forEach { testType ->
                when (testType.ordinal) {
                    0 -> scope2.launch(block = DnsConfigApplier(ctx, action.dnsConfig))
                    2 -> scope2.launch(block = PingSender(ctx, action.pingConfig))
                    4 -> scope2.launch(block = BandwidthCheckCoroutine(ctx, action.bandwidthConfig))
                }
            }
        }
    }
}
