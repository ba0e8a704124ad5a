/*
 * Returns true only when the owner's lifecycle is exactly RESUMED, not merely STARTED.
 */
package unnamed

class ResumedStateCoroutine(private val owner: ResumedStateOwner) {
    fun run(): Boolean {
        return owner.lifecycle.value.currentState == androidx.lifecycle.Lifecycle.State.RESUMED
    }
}
