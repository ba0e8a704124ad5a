package ru.renritec.communicationpopup.base.domain

import kotlinx.coroutines.flow.Flow
import ru.renritec.communicationpopup.base.data.UserCommunicationPopupRepository
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import ru.renritec.communicationpopup.base.domain.models.UserCommunicationEvent

/**
 * Each call builds a new manager with its own event flows, so subscribers must share one instance.
 */
public fun UserCommunicationManager(repository: UserCommunicationPopupRepository): UserCommunicationManager {
    return UserCommunicationManagerImpl(repository)
}

public interface UserCommunicationManager {

    /**
     * Запросить список сообщений для попапа по слагу.
     * @param slug - слаг действия
     */
    public suspend fun getCommunicationPopupListBySlug(slug: String): List<UserCommunication>?

    public fun sendUserCommunicationEvent(event: UserCommunicationEvent)

    /**
     * Null is accepted and passed through to closePopupEventFlow unchanged.
     */
    public fun sendCloseEvent(closeEvent: CloseEvent?)

    public val userCommunicationEventFlow: Flow<UserCommunicationEvent>

    public val closePopupEventFlow: Flow<CloseEvent?>

    public data class CloseEvent(
        /**
         * Нужно ли после этого попапа показать ещё какой-то.
         */
        val shouldShowNextPopup: Boolean,
        /**
         * Id попапа, который закрывается.
         */
        val onboardingId: Int,
        /**
         * Причина закрытия.
         */
        val reason: UserCommunicationEvent?,
    )
}
