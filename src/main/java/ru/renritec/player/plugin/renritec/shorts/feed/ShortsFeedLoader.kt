/*
 * Turns video batches loaded by ShortsPlayer into FeedView items and passes the user's feed
 * selections on to the player events holder. A load request starts with loadInitial. ShortsPlayer
 * then emits results on loadResults, which are turned into FeedItems that carry their
 * RenritecShortsContent as payloads. selectItem reads that payload back to publish play options,
 * the index and the current content. currentIndex is the state shared between selection and
 * loading: it decides which content id loadInitial requests.
 */
package ru.renritec.player.plugin.renritec.shorts.feed

import android.net.Uri
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.ktorfitBuilder
import feedmodel.FeedElement
import feedmodel.FeedItem
import feedmodel.ItemUri
import feedui.FeedView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import playback.getPlaybackUri
import playerevents.RutubePlayerEvent
import playerevents.RutubePlayerEventsHolder
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.utils.coroutines.events.emitEvent
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.shorts.RenritecShortsContent
import ru.renritec.player.plugin.renritec.shorts.data.datasource.ShortsDataSource
import ru.renritec.player.plugin.renritec.shorts.data.repository.ShortsRepository
import ru.renritec.player.plugin.renritec.shorts.domain.GetNextVideosUseCase
import ru.renritec.player.plugin.renritec.shorts.player.ShortsPlayer
import ru.renritec.player.plugin.renritec.shorts.utils.Loader

class ShortsFeedLoader(
    private val networkClient: NetworkClient,
    private val renritecHostProvider: RenritecHostProvider,
    private val playOptionsProvider: PlayOptionsProvider,
    private val renritecPlayerEventsHolder: RutubePlayerEventsHolder,
    private val videoPlayerDelegate: VideoPlayerDelegate,
) : FeedView.FeedLoader {

    /**
     * Stays null until the first selectItem call, which is how loadInitial tells the first load
     * from later ones.
     */
    private val currentIndex = MutableStateFlow<Int?>(null)

    private val repository by lazy {
        ShortsRepository(
            ktorfitBuilder(BaseUrlConfig(renritecHostProvider.getBaseUrl(), networkClient)).build(),
        )
    }

    private val dataSource by lazy {
        ShortsDataSource(
            ktorfitBuilder(ClientConfig(networkClient)).build(),
        )
    }

    /**
     * logPlayerBehavior throws IllegalStateException when a placeholder-id request finishes fully
     * loaded with an empty list; every other outcome is ignored, as are logEvent calls.
     */
    private val defaultShortsLoadManager = ShortsPlayer(
        playOptionsProvider = playOptionsProvider,
        getNextVideosUseCase = GetNextVideosUseCase(repository = repository),
        shortsDataSource = dataSource,
        logEvent = { },
        logPlayerBehavior = { list, isFullyLoaded, id ->
            if (isFullyLoaded && id == "EMPTY_VIDEO_ID_SHORTS" && list.isEmpty()) {
                error("First batch is empty")
            }
        },
    )

    private val currentContent = MutableStateFlow<RenritecShortsContent?>(null)

    /**
     * Loading states are dropped, so the feed only sees finished results, each mapped to one
     * FeedItem.
     */
    override val items: Flow<FeedElement> = defaultShortsLoadManager.loadResults
        .filter { it !is Loader.LoadResult.Loading }
        .map { toFeedItem(it.content()) }

    val indexFlow: StateFlow<Int?> = currentIndex.asStateFlow()

    /**
     * Before any selection the request uses the same placeholder id that logPlayerBehavior checks;
     * after one, it uses an empty id.
     */
    override suspend fun loadInitial() {
        if (currentIndex.value == null) {
            defaultShortsLoadManager.load(RenritecShortsContent("EMPTY_VIDEO_ID_SHORTS"))
        } else {
            defaultShortsLoadManager.load(RenritecShortsContent(""))
        }
    }

    override fun selectItem(index: Int, item: FeedItem) {
        // A null payload throws IllegalStateException before any state changes.
        val itemExtra = item.payloads ?: error("item.payloads is null")
        // Payloads must be the RenritecShortsContent set by toFeedItem; any other type throws
        // ClassCastException.
        val content = itemExtra as RenritecShortsContent
        currentIndex.value = index
        // Options are published before the cleared event, so listeners already see null options
        // when it fires.
        renritecPlayerEventsHolder.playOptions.value = content.playOptions
        if (content.playOptions == null) {
            emitEvent(renritecPlayerEventsHolder.contentClearedEvent)
        }
        // currentIndex is updated before this event, so indexFlow already holds the new index when
        // listeners react.
        renritecPlayerEventsHolder.onEvent(RutubePlayerEvent.ItemSelected(index))
        currentContent.value = content
    }

    /**
     * Reloads only by the item's id; title and options come from whatever content the player
     * returns.
     */
    override suspend fun retryItem(item: FeedItem): FeedItem {
        val resultContent = defaultShortsLoadManager.reload(
            RenritecShortsContent(
                contentId = item.id,
            ),
        )
        return toFeedItem(resultContent)
    }

    /**
     * Sets only the HTTP client, leaving Ktorfit's base URL at its default.
     */
    class ClientConfig(private val networkClient: NetworkClient) : (Ktorfit.Builder) -> Unit {
        override fun invoke(builder: Ktorfit.Builder) {
            builder.httpClient(networkClient.httpClient())
        }
    }

    class BaseUrlConfig(private val url: String?, private val networkClient: NetworkClient) :
        (Ktorfit.Builder) -> Unit {
        override fun invoke(builder: Ktorfit.Builder) {
            // A null host URL skips baseUrl, so the builder keeps its default base.
            url?.let { builder.baseUrl(it) }
            builder.httpClient(networkClient.httpClient())
        }
    }

    companion object {

        private fun toFeedItem(content: RenritecShortsContent): FeedItem {
            val contentId = content.contentId
            val idPlayOptions = content.playOptions
            return FeedItem(
                id = contentId,
                title = content.title,
                uri = ItemUri(getPlaybackUri(idPlayOptions)?.toString() ?: Uri.EMPTY.toString()),
                payloads = content,
                needSettingsButton = (idPlayOptions as? PlayOptions.Video)?.isSettingsEnabled == true,
            )
        }
    }
}
