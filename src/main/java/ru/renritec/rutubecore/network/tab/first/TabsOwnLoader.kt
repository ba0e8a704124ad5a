/*
 * Supplies one fixed tab backed by a dummy loader and makes no fetch: load cancels the previous
 * session, starts a new one, stores the tab and calls the listener synchronously.
 */
package ru.renritec.rutubecore.network.tab.first

import java.util.UUID

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.tab.main.DummyTabLoader
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.RtFeedTab

class TabsOwnLoader(
    networkExecutor: RtNetworkExecutor,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider
) : TabsLoaderBase(
    "",
    networkExecutor,
    networkClient,
    auth
) {

    /**
     * Built once from an empty list and null, and reused by every load.
     */
    private val loader = DummyTabLoader(emptyList(), null, networkClient, auth, renritecHostProvider)

    override fun load(listener: (List<Tab>?, RtFeedResponse?) -> Unit) {
        stopLoading()
        sessionId = UUID.randomUUID().toString()

        // The tab name is the first entry of TAB_OWN_NAMES; the cast throws if that entry is not a
        // String.
        loadedTabs = linkedMapOf(Tab(
            RtFeedTab.TAB_OWN_NAMES[0] as String,
            id = 0
        ) to loader)

        // requireNotNull cannot fail here because the map was assigned just above on the same
        // thread.
        listener(
            requireNotNull(loadedTabs).keys.toList(),
            RtFeedResponse(title = RtFeedTab.TAB_OWN_NAMES[0] as String)
        )
    }
}
