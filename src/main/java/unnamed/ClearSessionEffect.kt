/*
 * Clears the event logger's pending event, then dismisses everything on the view model's
 * resources, forwarding needClosePlayer.
 */
package unnamed

class ClearSessionEffect(
    private val viewModel: PaymentViewModel
) {
    suspend operator fun invoke() {
        viewModel.eventLogger.pendingEvent = null
        val resources = viewModel.resources as CommunicationsViewModel
        resources.dismissAll(viewModel.needClosePlayer)
    }
}
