/*
 * Casts each incoming value to oq8 and emits the result of its c(wn4.d) downstream.
 */
package unnamed

class StateTransformer(private val upstream: FlowCollector2) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        val preferences = value as oq8
        upstream.emit(preferences.c(wn4.d))
    }
}
