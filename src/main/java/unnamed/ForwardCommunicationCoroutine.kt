/*
 * Passes each communication on to the owner's listener, which must be a CommunicationsViewModel or
 * the cast throws.
 */
package unnamed

import ru.renritec.communicationpopup.base.domain.models.UserCommunication

internal class ForwardCommunicationCoroutine(
    private val owner: CommunicationQueueHandler,
) {
    suspend operator fun invoke(communication: UserCommunication) {
        (owner.listener as CommunicationsViewModel).onCommunication(communication)
    }
}
