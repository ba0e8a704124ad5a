// The watch history screen's tabs loader, written from its caller TabsFragmentPresenter, which builds it for a video/history link.
package ru.renritec.rutubecore.network.tab.first

import java.util.UUID

import ru.renritec.app.R
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.tab.main.DefaultWithWatchHistoryTabLoader
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * One history tab over the link's feed, loaded by the watch history tab loader (which puts a
 * separator after the shorts). [videosTypes] are the origin types the link asks for.
 */
class WatchHistoryTabsLoader(
    url: String,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
    isTablet: Boolean,
    val videosTypes: List<String>,
    private val resourcesProvider: ResourcesProvider
) : BaseTabLoader(url, networkClient, auth) {

    private val loader = DefaultWithWatchHistoryTabLoader(
        listOf(RtFeedSource(url = url, type = RtFeedSource.ItemType.WatchHistory)),
        networkClient,
        auth,
        renritecHostProvider,
        isTablet
    )

    override fun load(listener: (List<Tab>?, RtFeedResponse?) -> Unit) {
        cancel()
        requestId = UUID.randomUUID().toString()
        val title = resourcesProvider.getString(R.string.own_tab_history)
        tabLoaders = linkedMapOf(Tab(title, link = url, url = url) to loader)
        // The tab's items are loaded by its feed, so the listener is called at once.
        listener(tabLoaders?.keys?.toList(), RtFeedResponse(title = title))
    }

    override fun cancel() {
        requestId = null
    }
}
