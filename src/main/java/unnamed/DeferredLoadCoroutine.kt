/*
 * Suspend wrapper that only calls ensurePendingState on the given controller.
 */
package unnamed

suspend fun deferredLoadCoroutine(controller: SessionController4) {
    val session = controller
    session.ensurePendingState()
}
