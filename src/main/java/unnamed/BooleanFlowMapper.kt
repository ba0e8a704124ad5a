/*
 * Unwraps each emitted FlagHolder2 and emits only its enabled flag to upstream.
 */
package unnamed

class BooleanFlowMapper(@JvmField val upstream: FlowCollector2) : FlowCollector2 {

    override suspend fun emit(value: Any?) {
        val enabled = (value as FlagHolder2).enabled
        upstream.emit(enabled)
    }
}
