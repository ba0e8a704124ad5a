/*
 * Passes a value to downstream only when the predicate matches it; other values are dropped.
 */
package unnamed

class FilteringFlowCollector<T>(
    val downstream: i25<T>,
    val predicate: Request
) : i25<T> {

    override suspend fun b(value: T) {
        if (predicate.matches(value)) {
            downstream.b(value)
        }
    }
}
