package unnamed

import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(
    /**
     * The downstream collector that will receive the mapped elements.
     */
    public val delegate: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    /**
     * Converts each incoming element and emits the result to the [delegate].
     *
     * @param value The incoming element.
     */
    public override suspend fun emit(value: Any?) {
        // Each element must be a ConvertibleItem, or a ClassCastException is thrown before the
        // delegate receives anything.
        val mappedValue = (value as ConvertibleItem).convert()
        delegate.emit(mappedValue)
    }
}
