/*
 * Forwards each value to the downstream collector while counting emissions in a shared counter,
 * then ends the flow by throwing AbortFlowException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

class CountingEmitter(
    private val counter: kotlin.jvm.internal.Ref.IntRef,
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>,
    private val value: Any
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The counter is incremented before the test. Starting from 0, the first value already
        // makes it 1, takes the abort branch, and exactly one value passes.
        if (++counter.element < 1) {
            downstream.emit(value)
        } else {
            // The value is emitted before throwing, so it is delivered. The exception carries this
            // collector's value so the matching catch can recognise its own abort.
            downstream.emit(value); throw kotlinx.coroutines.flow.internal.AbortFlowException(this.value)
        }
    }
}
