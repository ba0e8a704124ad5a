/*
 * Sends the given user communication count through the presenter's repository and returns whatever
 * sendCommunicationCount returns.
 */
package unnamed

import ru.renritec.communicationpopup.base.domain.models.UserCommunicationCount

internal class UserCommunicationFetch(
    private val presenter: CommunicationPopupPresenter,
    private val userCommunicationCount: UserCommunicationCount
) {
    suspend operator fun invoke() =
        presenter.repository.sendCommunicationCount(userCommunicationCount)
}
