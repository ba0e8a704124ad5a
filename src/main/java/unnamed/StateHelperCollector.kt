/*
 * Passes the state's current position index, the requested index and the layout's item count to
 * helper.prefetchNeighbors.
 */
package unnamed

class StateHelperCollector(
    private val helper: PagingLoader,
    private val state: KeyState
) {
    suspend operator fun invoke(index: Int) {
        val lastItemIndex = state.position.index()
        val itemAfter = state.layout().itemCount
        helper.prefetchNeighbors(lastItemIndex, index, itemAfter)
    }
}
