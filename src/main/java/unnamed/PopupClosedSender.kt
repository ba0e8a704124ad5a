/*
 * Builds a count request for a closed popup and sends it through the repository, with one entry
 * per popup element and each action marked as not clicked.
 */
package unnamed

import ru.renritec.communicationpopup.base.domain.models.UserCommunication

internal class PopupClosedSender(private val repository: CommunicationPopupRepository, private val currentPopupModel: UserCommunication, private val closedWithCross: Boolean){


    suspend operator fun invoke() {
        // Example: closedWithCross true gives clickCount true and hideCount false for every
        // element, and false gives the reverse, so exactly one flag is set per element.
        val communicationCountRequest = UserCommunicationCount(
            communicationId = currentPopupModel.communicationId,
            elements = currentPopupModel.elements.map { element ->
                CommunicationCountItem(
                    element.elementId,
                    clickCount = closedWithCross,
                    hideCount = closedWithCross.not(),
                    actions = element.actions.map { action ->
                        ActionState(
                            action.actionId,
                            isClick = false
                        )
                    }
                )
            }
        )
        repository.sendCommunicationCount(
            userCommunicationCount = communicationCountRequest
        )
    }
}
