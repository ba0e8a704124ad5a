/*
 * Passes a value downstream only when its selected key differs from the last emitted key;
 * Sentinels.NULL in lastValue means nothing has passed yet.
 */
package unnamed

class DistinctFlowCollector(
    private val upstream: DistinctKeySelector,
    private val lastValue: AnimationStateRef,
    private val downstream: FlowCollector2
) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        val key = upstream.keySelector.invoke(value)

        // Keys are compared with equals, so keys 1, 1, 2 let the first and third values through.
        if (lastValue.element === Sentinels.NULL || lastValue.element != key) {
            lastValue.element = key
            downstream.emit(value)
        }
    }
}
