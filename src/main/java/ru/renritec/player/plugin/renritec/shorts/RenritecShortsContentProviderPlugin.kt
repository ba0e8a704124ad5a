package ru.renritec.player.plugin.renritec.shorts

import androidx.media3.common.MediaItem
import kotlinx.serialization.json.Json
import paging.PageInfo
import paging.PaginatedItem
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.AndroidNetworkConnectivityProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.paging.link.LinkPaginator
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentPluginIdentifier
import ru.renritec.player.mediasession.plugins.content.player.MediaSessionPlayerContentServicePlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider
import ru.renritec.player.plugin.renritec.description.actionbuttoncounteranimationmanager.ActionButtonCounterAnimationManager
import ru.renritec.player.plugin.renritec.shorts.data.datasource.RawStringDataSource
import ru.renritec.player.plugin.renritec.shorts.feed.channel.data.network.ChannelShortsDataSourceResponse
import ru.renritec.player.plugin.renritec.shorts.player.PaginatedShortsLoadManager
import ru.renritec.player.plugin.renritec.shorts.player.RenritecShortsContentProviderPluginForClient

/**
 * Identity comes from the shared PluginIdentifier object, so every instance reports the same
 * pluginId.
 * Mended: the player's plugin shape of this build (the mediasession plugin under the shorts identifier, whose client half
 * is the built shorts content client); the shorts' next pages are the link pages of the feed they were opened from.
 */
class RenritecShortsContentProviderPlugin(
    private val networkClient: NetworkClient,
    private val renritecHostProvider: RenritecHostProvider,
    private val playOptionsProvider: PlayOptionsProvider,
) : MediaSessionPlayerPlugin, MediaSessionPlayerContentPluginIdentifier by ShortsConstants.PluginIdentifier {

    private val rawStringDataSource by lazy { RawStringDataSource(networkClient.httpClient) }

    private val json = Json { ignoreUnknownKeys = true }

    /** A page of a shorts feed: its shorts' ids and the link of the next page. */
    private class FeedPage(response: ChannelShortsDataSourceResponse) : PageInfo {
        override val content: List<PaginatedItem> = response.results.orEmpty().map { object : PaginatedItem { override val id = it.id } }
        override val nextPageUrl: String? = response.next
        override val hasNext: Boolean? = response.next != null
        override val prevPageUrl: String? = response.previous
        override val hasPrev: Boolean? = response.previous != null
    }

    /** Pages through the shorts feed at [url] (relative to the host), one link page at a time. */
    fun feedPaginator(url: String): LinkPaginator<PaginatedItem, PageInfo> =
        LinkPaginator(if (url.startsWith("http")) url else renritecHostProvider.renritecHost + url.removePrefix("/")) { pageUrl ->
            FeedPage(json.decodeFromString(ChannelShortsDataSourceResponse.serializer(), rawStringDataSource.read(pageUrl)))
        }

    /**
     * Each call makes a new client half. Without a feed's paginator the shorts have no next source (no next-shorts
     * request is in the build), so the default manager is a paginated one with no paginator.
     */
    override fun createClientPlugin(): MediaSessionPlayerClientPlugin =
        RenritecShortsContentProviderPluginForClient(
            PaginatedShortsLoadManager(playOptionsProvider, rawStringDataSource),
            ActionButtonCounterAnimationManager(),
            PaginatedShortsLoadManager(playOptionsProvider, rawStringDataSource),
            AndroidNetworkConnectivityProvider,
        )

    /** The service half: a short's item is its content's own item, with the play options loaded if it has none yet. */
    override fun createServicePlugin(): MediaSessionPlayerServicePlugin? {
        return object : MediaSessionPlayerContentServicePlugin<RenritecShortsContent>(ShortsConstants.PluginIdentifier, RenritecShortsContent::class.java) {
            override suspend fun provideMediaItemsBySource(source: RenritecShortsContent, isReload: Boolean): List<MediaItem> =
                listOf(source.takeIf { it.playOptions !is PlayOptions.Stub } ?: source.copy(playOptions = playOptionsProvider.get(source.videoId, source.pepper.orEmpty())))
                    .map { it.createMediaItem() }
        }
    }
}
