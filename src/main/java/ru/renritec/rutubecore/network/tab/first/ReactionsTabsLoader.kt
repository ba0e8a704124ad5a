// The reactions screen's tabs loader, written from its caller TabsFragmentPresenter, which builds it for a reactions/videos link.
package ru.renritec.rutubecore.network.tab.first

import java.util.UUID

import ru.renritec.app.R
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.tab.main.DefaultWithLikedVideosTabLoader
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * One liked videos tab over the link's feed, loaded by the liked videos tab loader (which
 * handles videos no longer available). [reactionTypes] are the reactions the link asks for.
 */
class ReactionsTabsLoader(
    url: String,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
    isTablet: Boolean,
    val reactionTypes: List<String>,
    private val resourcesProvider: ResourcesProvider
) : BaseTabLoader(url, networkClient, auth) {

    private val loader = DefaultWithLikedVideosTabLoader(
        listOf(RtFeedSource(url = url, type = RtFeedSource.ItemType.LikedVideos)),
        networkClient,
        auth,
        renritecHostProvider,
        isTablet
    )

    override fun load(listener: (List<Tab>?, RtFeedResponse?) -> Unit) {
        cancel()
        requestId = UUID.randomUUID().toString()
        val title = resourcesProvider.getString(R.string.main_menu_liked_videos_title)
        tabLoaders = linkedMapOf(Tab(title, link = url, url = url) to loader)
        // The tab's items are loaded by its feed, so the listener is called at once.
        listener(tabLoaders?.keys?.toList(), RtFeedResponse(title = title))
    }

    override fun cancel() {
        requestId = null
    }
}
