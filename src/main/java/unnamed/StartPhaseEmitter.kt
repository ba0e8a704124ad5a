/*
 * Emits START to delegate the first time a positive count arrives. The shared started flag stops
 * later emits, and zero or negative counts are ignored.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand as ExecutionPhase

class StartPhaseEmitter(
    val started: Ref.BooleanRef,
    val delegate: FlowCollector<ExecutionPhase>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value > 0) {
            if (!started.element) {
                started.element = true
                delegate.emit(ExecutionPhase.START)
            }
        }
    }
}
