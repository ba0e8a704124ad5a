/*
 * Wraps one suspend call that asks the given requester to scroll its target into view.
 */
package unnamed

class BringIntoViewSuspendLambda(
    private val bringIntoViewRequester: androidx.compose.foundation.relocation.BringIntoViewRequester
) {

    suspend fun invokeSuspend() {
        bringIntoViewRequester.bringIntoView()
    }
}
