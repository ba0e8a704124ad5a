package unnamed

class HandlerInvoker(
    private val handler: suspend (FlowValue2) -> FlowValue2?
) {
    suspend operator fun invoke(collector: ResultEmitter, value: FlowValue2) {
        val result = handler(value)
        // A null result from the handler is dropped, not emitted.
        if (result != null) {
            collector.emit(result)
        }
    }
}
