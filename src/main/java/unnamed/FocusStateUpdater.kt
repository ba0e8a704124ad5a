/*
 * Sets the owner's focus state to true, then calls refresh.
 */
package unnamed

class FocusStateUpdater(
    private val owner: CollectorScope2
) {
    suspend fun update() {
        owner.focusState.value = true
        owner.refresh()
    }
}
