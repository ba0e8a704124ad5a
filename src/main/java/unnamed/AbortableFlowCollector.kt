package unnamed

import kotlinx.coroutines.flow.internal.AbortFlowException

class AbortableFlowCollector<T>(val upstream: FlowCollectorAdapter) : g25<T> {
    override suspend fun a(collector: i25<T>) {
        // A fresh token marks the aborts raised by this flow's own collector
        val aborter = Object()
        val counter = m2b()
        try {
            upstream.collect(AbortingCollector(counter, collector, aborter))
        } catch (e: AbortFlowException) {
            // Aborts carrying another token propagate; only this collector's own abort ends
            // collection normally.
            if (e.owner !== aborter) throw e
        }
    }
}
