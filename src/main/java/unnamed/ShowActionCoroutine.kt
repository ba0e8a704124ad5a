/*
 * Sends the cancel action to the view model's communication provider; the cast throws
 * ClassCastException if the provider is not an ElementSourceImpl.
 */
package unnamed

class ShowActionCoroutine(private val viewModel: SearchViewModel2) {

    suspend operator fun invoke() {
        (viewModel.communicationProvider as ElementSourceImpl).handleAction(CancelButtonDefaults.CANCEL_ACTION)
    }
}
