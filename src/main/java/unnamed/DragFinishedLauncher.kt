/*
 * Collects flow values by cancelling the job held in jobHolder with AnchoredDragFinishedSignal and
 * waiting for it to end, then launching block for the new value in context. Blocks started here
 * therefore never overlap, and with UNDISPATCHED each block starts at once in the emitting thread.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class DragFinishedLauncher<T>(
    private val jobHolder: Ref.ObjectRef<Job?>,
    private val context: CoroutineScope,
    private val block: suspend (T) -> Unit,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        jobHolder.element?.let { it.cancel(AnchoredDragFinishedSignal()); it.join() }
        jobHolder.element = context.launch(start = CoroutineStart.UNDISPATCHED) { block(value) }
    }

}
