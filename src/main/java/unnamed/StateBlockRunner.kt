/*
 * Invokes the stored suspend block with the adapter's receiver.
 */
package unnamed

class StateBlockRunner(
    private val adapter: FlowCollectorAdapter2,
    private val block: suspend (ScopeReceiver) -> Unit,
) {
    suspend fun run() {
        block(adapter.receiver)
    }
}
