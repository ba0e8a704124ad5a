package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.yield

/** Sends each value, paired with the collector's index, to the source and then suspends once more. */
class SuspendCollectorAdapter(
    val source: SendChannel<Any?>,
    val index: Int
) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        // Tagging each value with index lets the receiver tell which collector produced it.
        source.send(kotlin.collections.IndexedValue(index, value))
        yield()
    }
}
