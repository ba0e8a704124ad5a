/*
 * Sends every state emission of processStateBase to a StateCollector built from that base and 0.
 */
package unnamed

class StateCollectJob(
    private val processStateBase: ProcessStateBase,
) {
    // Collecting never completes
    suspend operator fun invoke(): Nothing {
        processStateBase.state.collect(StateCollector(processStateBase, 0))
    }
}
