/*
 * For a SkipAction, emits AdSkipEvent on the owner's events flow, and any other action throws
 * NoWhenBranchMatchedException.
 */
package unnamed

class EventDispatchCoroutine4(private val event: AdAction, private val owner: AdActionHandler) {
    suspend fun run() {
        if (event !is SkipAction) throw NoWhenBranchMatchedException()
        owner.events.emit(AdSkipEvent)
    }
}
