package unnamed

import kotlinx.coroutines.flow.FlowCollector

public class RequestPipe(
    public val downstream: FlowCollector<Any?>,
    public val converter: DataKey
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Every value must be an oq8, or this throws ClassCastException.
        downstream.emit((value as oq8).c(converter))
    }
}
