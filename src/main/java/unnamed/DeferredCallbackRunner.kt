/*
 * Runs one suspending step: the session controller releases its pending state.
 */
package unnamed

class DeferredCallbackRunner(
    private val sessionController: SessionStateController
) {

    suspend fun run() {
        sessionController.releasePendingState()
    }
}
