/*
 * Sets the owner's alert state back to AlertState.Idle.
 */
package unnamed

class ResetStateCoroutine(private val owner: AlertViewModel) {
    suspend fun run() {
        owner.state.update(AlertState.Idle)
    }
}
