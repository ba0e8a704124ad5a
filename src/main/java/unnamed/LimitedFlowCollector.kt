package unnamed

import kotlin.jvm.internal.Ref.IntRef as MutableInt

class LimitedFlowCollector(
    val counter: MutableInt,
    val collector: FlowCollector2
) : FlowCollector2 {
    // the first value is dropped, later ones are passed on
    override suspend fun emit(value: Any?) {
        // Forwarding starts once counter.element is 1 or more, so a starting value of 1 drops
        // nothing.
        if (counter.element < 1) { counter.element++ } else { collector.emit(value) }
    }
}
