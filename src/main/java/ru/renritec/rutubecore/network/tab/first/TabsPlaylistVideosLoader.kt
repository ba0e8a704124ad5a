/*
 * Loads a one-tab view of a playlist's videos. One loader for the given url is created with the
 * object and reused. Each load cancels the old session, starts a new one and fetches the first
 * page. It then reports the tab together with an author taken from the first video returned.
 */
package ru.renritec.rutubecore.network.tab.first

import java.util.UUID

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.model.feeditems.PlaylistVideoFeedItem
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.tab.main.PlaylistVideosTabLoader
import ru.renritec.showcase.data.model.RtFeedAuthor
import ru.renritec.showcase.data.model.RtFeedResponse

class TabsPlaylistVideosLoader (
    url: String,
    networkExecutor: RtNetworkExecutor,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
    private val resourcesProvider: ResourcesProvider
) : TabsLoaderBase(url, networkExecutor, networkClient, auth) {

    /**
     * Bound to the constructor url, so one instance always loads the same playlist.
     */
    private val tabLoader = PlaylistVideosTabLoader.newInstance(url, networkClient, auth, renritecHostProvider)

    override fun load(listener: (List<Tab>?, RtFeedResponse?) -> Unit) {
        stopLoading()
        sessionId = UUID.randomUUID().toString()

        val playlistName = resourcesProvider.getString(R.string.playlist)
        loadedTabs = linkedMapOf(Tab(playlistName, id = 0) to tabLoader)

        // The listener is called only once the first page has come back, even when that page is
        // null or empty.
        tabLoader.loadMoreItems { videos ->
            val channelId = (videos?.firstOrNull() as? PlaylistVideoFeedItem)?.resource?.getAuthorId()
            // channelId is null when the page is null or empty, when its first item is not a
            // PlaylistVideoFeedItem, or when that item's resource is null; the author is then
            // built with null.
            val author = RtFeedAuthor(channelId)

            listener(
                requireNotNull(loadedTabs).keys.toList(),
                RtFeedResponse(title = playlistName, author = author)
            )
        }
    }
}
