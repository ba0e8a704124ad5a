/*
 * Forwards the given throwable unchanged to the owner's handleError.
 */
package unnamed

internal class HandleErrorCoroutine(
    private val owner: ErrorHandlerOwner,
) {
    suspend operator fun invoke(e: Throwable) {
        owner.handleError(e)
    }
}
