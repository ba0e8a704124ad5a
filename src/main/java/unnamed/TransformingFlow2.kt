/*
 * Passes each emitted value through transform and emits the result to the upstream collector, with
 * an unchecked cast to its element type.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class TransformingFlow2<T, R>(
    private val upstream: FlowCollector<T>,
    private val transform: ResolveUrlFlow,
) : FlowCollector<R> {
    override suspend fun emit(value: R) {
        val result = transform.invoke(value) as T
        upstream.emit(result)
    }
}
