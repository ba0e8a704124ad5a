/*
 * Implements the manager by passing popup list lookups to the repository and relaying user events
 * and close events through two SharedEventSender streams. Callers send into these streams and
 * collect from them. Repository failures come back as null instead of being thrown.
 */
package ru.renritec.communicationpopup.base.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import ru.renritec.communicationpopup.base.data.UserCommunicationPopupRepository
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import ru.renritec.communicationpopup.base.domain.models.UserCommunicationEvent
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender

internal class UserCommunicationManagerImpl(
    private val repository: UserCommunicationPopupRepository,
): UserCommunicationManager {

    /**
     * Created per instance on Dispatchers.Main, and only the close-event sender is given it.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    private val internalUserCommunicationEventFlow = SharedEventSender<UserCommunicationEvent>()
    override val userCommunicationEventFlow: Flow<UserCommunicationEvent> =
        internalUserCommunicationEventFlow.observe()

    private val closePopupEventSender = SharedEventSender<UserCommunicationManager.CloseEvent?>(scope)
    override val closePopupEventFlow: Flow<UserCommunicationManager.CloseEvent?> =
        closePopupEventSender.observe()

    /**
     * A failed repository Result becomes null and its exception is discarded.
     */
    override suspend fun getCommunicationPopupListBySlug(slug: String): List<UserCommunication>? =
        repository.getUserCommunicationsBySlug(slug).getOrNull()

    /**
     * This method is not declared on the interface, so only code holding the concrete type can use
     * this URL lookup.
     */
    suspend fun getCommunicationPopupListByUrl(url: String): List<UserCommunication>? =
        repository.getUserCommunicationsByUrl(url).getOrNull()

    override fun sendUserCommunicationEvent(event: UserCommunicationEvent) {
        internalUserCommunicationEventFlow.send(event)
    }

    override fun sendCloseEvent(closeEvent: UserCommunicationManager.CloseEvent?) {
        // A null close event is relayed as is, since the flow's type allows null.
        closePopupEventSender.send(closeEvent)
    }

}
