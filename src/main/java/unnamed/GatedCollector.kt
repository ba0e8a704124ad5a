package unnamed


import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class GatedCollector<T>(
    @JvmField val valueRef: Ref.ObjectRef<Any?>,
    @JvmField val transform: suspend (Any?, T) -> Any?,
    @JvmField val downstream: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The first value passes through unchanged; later ones are combined with the stored one
        val prev = valueRef.element
        val result = if (prev === Sentinels.NULL) value else transform(prev, value)
        valueRef.element = result
        // Downstream receives the stored running result, not the raw incoming value.
        downstream.emit(valueRef.element)
    }
}
