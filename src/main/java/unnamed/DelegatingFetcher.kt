package unnamed

/**
 * Unwraps each QueryState and forwards only its data upstream.
 */
class DelegatingFetcher<T>(
    val upstream: FlowCollector2<T>,
) : FlowCollector2<QueryState<T>> {
    override suspend fun fetch(value: QueryState<T>) {
        val data = value.data
        upstream.fetch(data)
    }
}
