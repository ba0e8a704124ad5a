package unnamed

internal class NonNullCollector<T>(private val downstream: i25<T>) : i25<T?> {
    /**
     * Null values are dropped, and only non-null values reach downstream.
     */
    override suspend fun b(value: T?) {
        if (value != null) {
            downstream.b(value)
        }
    }
}
