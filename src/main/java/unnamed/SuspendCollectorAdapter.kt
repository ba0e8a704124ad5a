package unnamed

/** Sends each value, paired with the collector's index, to the source and then suspends once more. */
class SuspendCollectorAdapter(
    val source: ContextHolder,
    val index: Int
) : FlowCollector2 {
    override suspend fun collect(value: Any?) {
        // Tagging each value with index lets the receiver tell which collector produced it.
        source.send(IndexedItem(index, value))
        DelayHelper.await()
    }
}
