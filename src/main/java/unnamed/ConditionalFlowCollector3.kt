/*
 * Passes each emitted ResourceState upstream only when it is ready.
 */
package unnamed

class ConditionalFlowCollector3(
    val upstream: FlowCollector2,
) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        if ((value as ResourceState).isReady) {
            upstream.emit(value)
        }
    }
}
