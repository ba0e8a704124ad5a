/*
 * Keeps the communication selected for the search screen and a banner element, loading them
 * through the communication manager and reporting selections to the presenter. fetchSearchElement
 * loads the "/search" communications and selects the first one, which updates presenter state and
 * starts polling. It then caches the first element of a "/search"-tagged communication titled
 * Banner. The getters return these cached values until clearSelection resets all three fields, and
 * handleAction and reload pass straight to the presenter.
 */
package unnamed

import ru.renritec.communicationpopup.base.domain.UserCommunicationManager
import ru.renritec.communicationpopup.base.domain.models.Action
import ru.renritec.communicationpopup.base.domain.models.Element
import ru.renritec.communicationpopup.base.domain.models.UserCommunication

internal class CommunicationBannerStore(
    private val controller: CommunicationPopupPresenter,
    private val requestSource: UserCommunicationManager,
    eventLogger: EventLogger2,
) : ElementSource {

    private var searchElement: Element? = null
    private var userCommunication: UserCommunication? = null
    private var bannerElement: Element? = null

    fun clearSelection() {
        userCommunication = null
        bannerElement = null
        searchElement = null
    }

    override suspend fun handleAction(action: Action) {
        controller.onActionClicked(action, false)
    }

    override suspend fun fetchSearchElement(): Element? {
        // A null list is treated as empty, so nothing is selected and the cached search element
        // becomes null.
        val communications = requestSource.getCommunicationPopupListBySlug("/search") ?: emptyList()
        selectCommunication(communications.firstOrNull())

        // The selection above ignores tags and title, so the selected communication can differ
        // from the one this element comes from.
        val element = communications
            .firstOrNull { communication ->
                "/search" in communication.tags &&
                    communication.title.equals("Banner", ignoreCase = true)
            }
            ?.elements
            ?.firstOrNull()

        searchElement = element
        return element
    }

    override fun getSearchElement(): Element? {
        return searchElement
    }

    override fun getUserCommunication(): UserCommunication? {
        return userCommunication
    }

    override fun reload() {
        controller.loadElements()
    }

    fun selectCommunication(e: UserCommunication?) {
        if (e == null) {
            return
        }

        // bannerElement is kept only for a communication titled Banner, in any letter case; for
        // any other title it is cleared, while userCommunication is still replaced.
        val game = e.takeIf { it.title.equals("Banner", ignoreCase = true) }
        val element = game?.elements?.firstOrNull()

        userCommunication = e
        bannerElement = element
        controller.state.value = PopupScreenState(
            0,
            e,
        )
        controller.startPolling(e)
    }
}
