package ru.renritec.communicationpopup.tv

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import ru.renritec.communicationpopup.base.domain.UserCommunicationManager
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import ru.renritec.rutubecore.model.tab.Tab

/**
 * Shows the communication popups of the showcase's active tab (written from the showcase
 * presenter's call): each time a tab with another slug becomes active, the popups for its slug are
 * requested and the first one not yet shown is handed to [openPopup] (the TV Router's
 * openUserCommunicationFragment, as the router does for its own screens' slugs).
 */
class UserCommunicationPopupShowManager(
    private val userCommunicationManager: UserCommunicationManager,
    private val openPopup: (UserCommunication) -> Unit,
) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var activeTabJob: Job? = null

    fun observeActiveTab(activeTab: StateFlow<Tab?>) {
        activeTabJob?.cancel()
        activeTabJob = activeTab
            .mapNotNull { it?.slug }
            .distinctUntilChanged()
            .onEach { slug ->
                userCommunicationManager.getCommunicationPopupListBySlug(slug)
                    ?.firstOrNull { !it.shown }
                    ?.let(openPopup)
            }
            .launchIn(scope)
    }
}
