/*
 * Drops values while the condition holds, then forwards everything from the first value that fails
 * it. The shared flag records that switch point.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ConditionalEmitter(
    private val stopForwarding : Ref.BooleanRef,
    private val downstream : FlowCollector<Any?>,
    private val condition : suspend (Any?) -> Boolean
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Once the flag is set, the condition is never evaluated again.
        if(stopForwarding.element) {
            downstream.emit(value)
        } else if (!condition(value)) {
            stopForwarding.element = true
            downstream.emit(value)
        }
    }
}
