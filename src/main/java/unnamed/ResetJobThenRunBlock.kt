package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job as CancellableJob

/**
 * Сначала дожидается [resetJob], затем выполняет [block] в той же области.
 */
class ResetJobThenRunBlock(
    val resetJob: CancellableJob,
    val block: suspend CoroutineScope.() -> Unit,
) {
    suspend operator fun CoroutineScope.invoke() {
        // Waits for resetJob to complete, so block never starts before the reset ends.
        this@ResetJobThenRunBlock.resetJob.join()
        val curBlock = this@ResetJobThenRunBlock.block
        curBlock(this)
    }
}
