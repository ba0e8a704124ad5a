/*
 * Assembles the channel screen as an ordered map from Tab to ITabLoader. build() calls one factory
 * per tab. The main, video and playlist tabs wrap RtFeedSource lists in TabLoaderWithOnEmptyStub,
 * which fetches them through the injected network client. The description and search tabs each
 * hold one prebuilt item in a StubTabLoader. Placeholder items come from string resources through
 * getPlaceholderItem, and all factories share the Koin-injected dependencies, so Koin must be
 * started before build() runs.
 */
package ru.renritec.app.network.tab

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.app.R
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.utils.ChannelType
import ru.renritec.rutubeapi.network.utils.RtUrlUtils
import ru.renritec.rutubecore.model.feeditems.tv.ChannelDescriptionFeedItem
import ru.renritec.rutubecore.model.feeditems.tv.ChannelSearchFeedItem
import ru.renritec.rutubecore.model.feeditems.tv.PlaceholderFeedItem
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.tab.main.ITabLoader
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.playlist.PlaylistsHelper
import ru.renritec.multiplatform.shared.channel.pinnedplaylists.data.model.response.PinnedPlaylistsResponse

/**
 * Builds the channel screen's tabs, each pairing a Tab with the loader that fills it.
 */
class ChannelTabsBuilder(
    private val videoUrl: String,
    private val playlistUrl: String,
    private val pinnedPlaylistInfo: List<PinnedPlaylistsResponse.Playlist>?,
    private val channelName: String,
    private val channelDescription: String,
    private val renritecHostProvider: RenritecHostProvider,
) : KoinComponent {
    /**
     * Resolved lazily on first access, so constructing the builder does not touch Koin; the same
     * holds for the three fields below.
     */
    private val networkExecutor: RtNetworkExecutor by inject()
    private val networkClient: NetworkClient by inject()
    private val resourcesProvider: ResourcesProvider by inject()
    private val authorizationManager: AuthorizationManager by inject()

    fun build(): Map<Tab, ITabLoader> {
        // mutableMapOf keeps insertion order, so tabs come out as main, video, playlist,
        // description and then search, and each tab id from 0 to 4 is distinct.
        val map = mutableMapOf(
            createMainTab(),
            createVideoTab(),
            createPlaylistTab(),
            createDescriptionTab()
        )
        // Channels whose video URL classifies as TV_SHOW get no search tab, which leaves four
        // entries.
        if (ChannelType.getChannelType(videoUrl) != ChannelType.TV_SHOW) {
            val searchTab = createSearchTab()
            map[searchTab.first] = searchTab.second
        }
        return map
    }

    fun createMainTab(): Pair<Tab, ITabLoader> {
        // Sources are numbered in display order: the video feed is 0, pinned playlists follow at
        // 1..n, and the playlist listing takes n + 1. With two pinned playlists the ids are 0, 1,
        // 2, 3; with null or an empty list the listing gets 1.
        val feedLoaders = buildList {
            add(
                RtFeedSource(
                    id = 0,
                    orderNumber = 0,
                    url = videoUrl,
                    onEmpty = true,
                    name = "Видео",
                )
            )

            // Each pinned playlist becomes its own source, named by its title and fetched by its
            // id through makePlaylistUrl.
            pinnedPlaylistInfo?.forEachIndexed { i, playlist ->
                add(
                    RtFeedSource(
                        id = i + 1,
                        orderNumber = i + 1,
                        url = makePlaylistUrl(playlist.id.toString()),
                        onEmpty = true,
                        name = playlist.title,
                    )
                )
            }
            add(
                RtFeedSource(
                    id = pinnedPlaylistInfo?.let { it.size + 1 } ?: 1,
                    orderNumber = pinnedPlaylistInfo?.let { 1 + it.size } ?: 1,
                    url = playlistUrl,
                    onEmpty = true,
                    name = "Плейлисты",
                )
            )
        }

        return Tab(title = "Главная", id = 0) to TabLoaderWithOnEmptyStub(
            onEmptyItem = getPlaceholderItem(R.string.empty_main_channel_tab),
            loaders = feedLoaders,
            networkClient = networkClient,
            auth = authorizationManager,
            renritecHostProvider = renritecHostProvider
        )
    }

    fun makePlaylistUrl(playlistId: String): String {
        // Adds a limit parameter of 100 to the resolved playlist URL.
        return PlaylistsHelper.resolvePlaylistUrl(playlistId, renritecHostProvider, "limit" to "100")
    }

    fun createVideoTab(): Pair<Tab, ITabLoader> {
        // Unlike the main tab's sources, this single source sets onEmpty to false.
        val feedLoaders = listOf(
            RtFeedSource(
                id = 0,
                orderNumber = 0,
                url = videoUrl,
                onEmpty = false,
                name = "Видео",
            )
        )

        return Tab(title = "Видео", id = 1) to TabLoaderWithOnEmptyStub(
            onEmptyItem = getPlaceholderItem(R.string.empty_video_channel_tab),
            loaders = feedLoaders,
            networkClient = networkClient,
            auth = authorizationManager,
            renritecHostProvider = renritecHostProvider
        )
    }

    fun createPlaylistTab(): Pair<Tab, ITabLoader> {
        val feedLoaders = listOf(
            RtFeedSource(
                id = 0,
                orderNumber = 0,
                url = playlistUrl,
                onEmpty = false,
                name = "Плейлисты",
            )
        )

        return Tab(title = "Плейлисты", id = 2) to TabLoaderWithOnEmptyStub(
            onEmptyItem = getPlaceholderItem(R.string.empty_playlist_channel_tab),
            loaders = feedLoaders,
            networkClient = networkClient,
            auth = authorizationManager,
            renritecHostProvider = renritecHostProvider
        )
    }

    fun createDescriptionTab(): Pair<Tab, ITabLoader> {
        // The tab is built locally with no request: a non-empty description becomes one
        // description item, and an empty one shows the placeholder instead.
        val feedItem: FeedItem = if (channelDescription.isNotEmpty()) {
            ChannelDescriptionFeedItem(channelName, channelDescription)
        } else {
            getPlaceholderItem(R.string.empty_description_channel_tab)
        }

        return Tab(title = "О канале", id = 3) to StubTabLoader(
            items = listOf(feedItem)
        )
    }

    fun createSearchTab(): Pair<Tab, ITabLoader> {
        // The user id is parsed out of videoUrl relative to the host's API path and is passed on
        // as a string.
        val userId = RtUrlUtils.getUserIdFromUserChannelUrl(videoUrl, renritecHostProvider.hostWithApiPath)

        val feedItem = ChannelSearchFeedItem(userId.toString())

        return Tab(
            title = "Поиск",
            id = 4,
            iconRes = R.drawable.ic_menu3_search_40_selector
        ) to StubTabLoader(
            items = listOf(feedItem)
        )
    }

    /**
     * text is a string resource id, resolved to text once, when the tab is built.
     */
    fun getPlaceholderItem(text: Int) = PlaceholderFeedItem(resourcesProvider.getString(text))
}
