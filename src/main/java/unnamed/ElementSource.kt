package unnamed

import ru.renritec.communicationpopup.base.domain.models.Action
import ru.renritec.communicationpopup.base.domain.models.Element
import ru.renritec.communicationpopup.base.domain.models.UserCommunication

/**
 * The user-communication source a screen reads its banner/search element from (written from its
 * one implementation, CommunicationBannerStore; SearchViewModel2, CommunicationPopupComponent and
 * ModuleFactory only hold it as a type and a DI key).
 */
interface ElementSource {

    /** Handles a click on one of the shown element's actions */
    suspend fun handleAction(action: Action)

    /** Loads the communications and returns the element shown on the search screen, if any */
    suspend fun fetchSearchElement(): Element?

    /** The search element loaded last */
    fun getSearchElement(): Element?

    /** The selected communication */
    fun getUserCommunication(): UserCommunication?

    /** Loads the shown elements again */
    fun reload()
}
