/*
 * Passes Unit once to the owner's action handler when run.
 */
package unnamed

internal class DelayedAwaitCoroutine(
    private val owner: DelayOwner
) {
    suspend fun run() {
        owner.actionHandler.handle(Unit)
    }
}
