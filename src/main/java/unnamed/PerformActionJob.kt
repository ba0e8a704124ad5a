/*
 * Passes action to the view model's communicationProvider, cast to CommunicationBannerStore, for
 * handling.
 */
package unnamed

import ru.renritec.communicationpopup.base.domain.models.Action

class PerformActionJob(
    private val viewModel: SearchViewModel2,
    private val action: Action,
) {
    suspend fun perform() {
        (viewModel.communicationProvider as CommunicationBannerStore).handleAction(action)
    }
}
