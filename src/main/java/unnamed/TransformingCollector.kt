package unnamed

class TransformingCollector<T>(
    val collector: FlowCollector2<T>,
    val transform: suspend (T) -> T,
) : FlowCollector2<T> {

    /**
     * The transform is awaited first, so it finishes before the downstream emit.
     */
    override suspend fun emit(value: T) {
        transform(value)
        collector.emit(value)
    }
}
