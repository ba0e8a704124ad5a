/*
 * Applies the suspending transform to a value and emits the result.
 */
package unnamed

class TransformCollector2(
    private val transform: suspend (Any?) -> Any?,
) {

    suspend operator fun invoke(collector: FlowCollector2, value: Any?) {
        collector.emit(transform(value))
    }
}
