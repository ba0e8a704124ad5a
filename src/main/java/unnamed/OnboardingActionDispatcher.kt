/*
 * Passes the stored action to the view model's close handler as clicked, with true as the second
 * argument.
 */
package unnamed

import ru.renritec.communicationpopup.base.domain.models.Action

class OnboardingActionDispatcher(
	private val viewModel: UserCommunicationOnboardingViewModel,
	private val action: Action,
) {
	suspend fun dispatch() {
		action.let {
			viewModel.closeHandler.onActionClicked(it, true)
		}
	}
}
