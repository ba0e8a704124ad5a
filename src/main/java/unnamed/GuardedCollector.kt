package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** On every signal, passes the holder's current snapshot on to [upstream]. */
class GuardedCollector(val upstream: FlowCollector<StateSnapshot>, val transform: StateHolder) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        // A fresh snapshot is taken on every signal, never a reused one.
        upstream.emit(transform.getState().source.snapshot())
    }
}
