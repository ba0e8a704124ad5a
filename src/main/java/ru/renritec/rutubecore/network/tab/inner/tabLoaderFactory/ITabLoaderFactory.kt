/*
 * Contract for factories that turn one feed tab, with its feed response and sources, into a tab
 * loader, given the network and authorization services that loader will need.
 */
package ru.renritec.rutubecore.network.tab.inner.tabLoaderFactory

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.network.tab.inner.BaseTabsLoaderAlt
import ru.renritec.rutubecore.network.tab.main.ITabLoader
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.RtFeedTab
import ru.renritec.showcase.data.model.feed.RtFeedSource

interface ITabLoaderFactory<T : BaseTabsLoaderAlt> {
    /**
     * The result is nullable, so callers must handle a tab that yields no loader; the second
     * source list is optional and defaults to null.
     */
    fun createTabLoader(
        response: RtFeedResponse?,
        tabsLoader: T,
        tab: RtFeedTab,
        source: List<RtFeedSource>,
        networkExecutor: RtNetworkExecutor,
        networkClient: NetworkClient,
        auth: AuthorizationManager,
        sources: List<RtFeedSource>? = null
    ): ITabLoader?
}
