package unnamed

/**
 * Drops LoadResultFiltered values and passes every other result to the delegate.
 */
internal class FilteredCollector(private val delegate: FlowCollector2<LoadResult>) : FlowCollector2<LoadResult> {
    override suspend fun emit(value: LoadResult) {
        if (value !is LoadResultFiltered) {
            delegate.emit(value)
        }
    }
}
