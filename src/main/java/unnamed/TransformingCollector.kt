/*
 * Flow collector that runs the transform on each value and then forwards the original value, so
 * the transform's return value is dropped.
 */
package unnamed

class TransformingCollector<T>(
    val collector: kotlinx.coroutines.flow.FlowCollector<T>,
    val transform: suspend (T) -> T,
) : kotlinx.coroutines.flow.FlowCollector<T> {

    override suspend fun emit(value: T) {
        transform(value)
        collector.emit(value)
    }
}
