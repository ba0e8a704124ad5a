/*
 * Collects a flow built from the key state into a collector bound to that state and the paging
 * loader, and suspends until the flow ends.
 */
package unnamed

class StateCollectorCoroutine(
    private val state: KeyState,
    private val helper: PagingLoader
) {
    suspend fun run() {
        val flow = DerivedFlow(KeyStateSource(state, 2).toFlow(), 4)
        val collector = StateHelperCollector(null, state, helper)
        flow.collect(collector)
    }
}
