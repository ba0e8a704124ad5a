/*
 * Suspend wrapper that runs the retry controller's process step.
 */
package unnamed

private class WrapperSuspendLambda(
    private val controller: AuthRetryController,
) {
    suspend operator fun invoke() {
        controller.process()
    }
}
