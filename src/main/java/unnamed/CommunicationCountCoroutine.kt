/*
 * Sends a cached communication count through the presenter's repository, suspending until the call
 * returns.
 */
package unnamed

import ru.renritec.communicationpopup.base.domain.models.UserCommunicationCount

private suspend fun CommunicationPopupPresenter.sendCachedCount(cachedUserCommunicationCount: UserCommunicationCount) {
    repository.sendCommunicationCount(cachedUserCommunicationCount)
}
