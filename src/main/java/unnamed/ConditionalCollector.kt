package unnamed

/**
 * Пропускает emit, если у значения флаг isMatched == false
 */
class ConditionalCollector(
    private val delegate: FlowCollector2
) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        // Non-ConditionalState values, null included, make the cast throw.
        if ((value as ConditionalState).isMatched) {
            delegate.emit(value)
        }
    }
}
