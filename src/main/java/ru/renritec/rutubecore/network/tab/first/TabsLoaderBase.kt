/*
 * Holds the shared state and cancellation for tab loaders. Subclasses fill loadedTabs, an ordered
 * map from each tab to the loader that serves it, and set sessionId, which names the network
 * request group of the current load. stopLoading cancels that group. A caller can pass another
 * group's id to cancel only that group, and the stored session is then left alone. Popup
 * communications taken from a response are published through a state flow that starts empty.
 */
package ru.renritec.rutubecore.network.tab.first

import java.util.LinkedHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.communicationpopup.base.data.models.PopupModelResponse
import ru.renritec.communicationpopup.base.data.models.PopupModelTypeResponse
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.tab.inner.BaseTabsLoaderAlt
import ru.renritec.rutubecore.network.tab.inner.tabLoaderFactory.ITabLoaderFactory
import ru.renritec.rutubecore.network.tab.main.ITabLoader
import ru.renritec.showcase.data.model.RtFeedResponse

abstract class TabsLoaderBase (
    protected val url: String,
    protected val networkExecutor: RtNetworkExecutor,
    val networkClient: NetworkClient,
    protected val auth: AuthorizationManager
) {

    /**
     * Null before the first load and after stopLoading; subclasses assign a new random UUID on
     * each load.
     */
    protected var sessionId: String? = null
    /**
     * LinkedHashMap keeps insertion order, so keys.toList() returns the tabs in the order they
     * were added; null until a subclass loads.
     */
    var loadedTabs: LinkedHashMap<Tab, ITabLoader>? = null
        protected set

    var tabLoaderFactory: ITabLoaderFactory<in BaseTabsLoaderAlt>? = null
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings or the scope.
     */
    protected val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    var loadedCommunications = MutableStateFlow<List<UserCommunication>>(emptyList())
        private set

    open fun stopLoading(externalSessionId: String? = null) {
        // An external id cancels only that group and returns early, so sessionId stays set and is
        // not cancelled.
        if (externalSessionId != null) {
            networkExecutor.cancelRequestGroup(externalSessionId)
            return
        }
        sessionId?.let(networkExecutor::cancelRequestGroup)
        sessionId = null
    }

    abstract fun load(listener: (List<Tab>?, RtFeedResponse?) -> Unit)

    /**
     * Publishes the popup communications a tabs response carries, as the communications
     * repository reads them (only entries of the popup type); a response without them leaves the
     * last ones.
     */
    protected fun applyResponse(response: RtFeedResponse) {
        val communications = response.communications?.result ?: return
        loadedCommunications.value = communications
            .filter { it.type == PopupModelTypeResponse.Popup }
            .map(PopupModelResponse::toDomainModel)
    }

    /**
     * Returns null before the first load or when the tab is not a key; the lookup relies on Tab's
     * equals and hashCode.
     */
    open fun getTabLoader(tab: Tab): ITabLoader? = loadedTabs?.get(tab)
}
