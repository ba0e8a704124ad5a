package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches [SpeedTestCoroutine] on the IO dispatcher with the test type, host, config and
 * result holder, and returns its job.
 */
class SpeedTestStarter(
    private val leftTestAmount: PropertyDelegate,
    private val results: Ref.ObjectRef<Any?>,
    private val testType: TestMode,
    private val config: ApiConfig,
    private val host: String,
) {
    fun start(scope: CoroutineScope): Job =
        scope.launch(Dispatchers.IO) {
            SpeedTestCoroutine(leftTestAmount, results, testType, config, host)()
        }
}
