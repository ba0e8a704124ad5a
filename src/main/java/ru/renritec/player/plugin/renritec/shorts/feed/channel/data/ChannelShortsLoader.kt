/*
 * Supplies channel shorts to the feed SDK. loadFeed fetches the next page from the channel
 * repository on the IO dispatcher and maps each item to a FeedEntry. onBatchLoaded runs when the
 * feed selects an entry: it records the index, and for entries that are not recommendation grids
 * it also publishes play options, posts a batch-loaded event and stores the content.
 * getCurrentManifest reads that stored content.
 */
package ru.renritec.player.plugin.renritec.shorts.feed.channel.data

import android.net.Uri
import feed.FeedContract
import feedmodel.ContentMeta
import feedmodel.ContentUrl
import feedmodel.PreloadLooper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import mediaitem.MediaItemUtils
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.utils.coroutines.events.send
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.playerevents.PlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.shorts.RenritecShortsContent
import ru.renritec.player.plugin.renritec.shorts.data.datasource.RawStringDataSource
import ru.renritec.player.plugin.renritec.shorts.feed.ShortsVideoPlayerDelegate
import ru.renritec.player.plugin.renritec.shorts.feed.channel.data.repository.ChannelShortsRepository
import ru.renritec.player.plugin.renritec.shorts.feed.recommendation.data.repository.RecommendationRepository
import ru.renritec.player.plugin.renritec.shorts.v2.feed.FeedLoader
import ru.ralratix.feed.network.core.model.FeedEntry
import ru.ralratix.feed.network.core.model.FeedResult

internal class ChannelShortsLoader(
    val networkClient: NetworkClient,
    val renritecHostProvider: RenritecHostProvider,
    val playOptionsProvider: PlayOptionsProvider,
    val renritecPlayerEventsHolder: RenritecPlayerEventsHolder,
    videoPlayerDelegate: ShortsVideoPlayerDelegate,
    val rawStringDataSource: RawStringDataSource,
) : FeedLoader {

    /**
     * Null until the first onBatchLoaded call, then the latest selected index, including
     * recommendation-grid entries.
     */
    private val selectedIndexState = MutableStateFlow<Int?>(null)
    override val selectedIndex: StateFlow<Int?> = selectedIndexState.asStateFlow()

    /**
     * Passed to getNext on every loadFeed call.
     */
    private var feedUrl = ""

    /**
     * Set only for non-grid entries, so selecting a grid leaves the previous video's content here.
     */
    private val currentContentState = MutableStateFlow<RenritecShortsContent?>(null)

    private val recommendationRepository by lazy { RecommendationRepository(this) }
    private val channelRepository by lazy { ChannelShortsRepository(this) }
    /**
     * Reading both lazy properties here builds the repositories during construction, after the
     * state fields above already exist.
     */
    private val repository = ChannelGetVideosUseCase(
        channelRepository,
        recommendationRepository
    )

    override fun onBatchLoaded(index: Int, entry: FeedEntry) {
        // Entries must carry RenritecShortsContent; the cast throws otherwise.
        val shortsVideo = entry.data as RenritecShortsContent
        selectedIndexState.value = index
        // Grid entries stop here, so play options, events and current content keep their previous
        // values.
        if (entry.type == FeedResult.BatchType.RECOMMENDATION_GRID) return

        val playOptions = shortsVideo.playOptions
        // Published even when null, so observers see the cleared options before the empty-options
        // event below.
        renritecPlayerEventsHolder.playOptionsState.value = playOptions

        // без опций воспроизведения подписчики уведомляются отдельным событием
        if (playOptions == null) renritecPlayerEventsHolder.emptyPlayOptionsEvent.send()
        // Posted for every non-grid entry, whether or not it has play options.
        renritecPlayerEventsHolder.post(PlayerEvent.BatchLoadedEvent(index))

        currentContentState.value = shortsVideo
    }

    override suspend fun loadFeed(request: FeedContract.FeedRequest): List<FeedResult> {
        // A failed or null page from the repository yields an empty list rather than an error.
        return withContext(Dispatchers.IO) {
            repository.getNext(feedUrl)?.map { RenritecShortsContent(id = it.id) }?.map {
                // Stub options become a preload looper, with an empty preview URL when there is no
                // poster. Video options supply the live flag and manifest. An entry whose URI
                // can't be resolved gets the empty Uri string.
                FeedEntry(
                    id = it.id,
                    title = it.title,
                    url = ContentUrl(MediaItemUtils.uri(it.playOptions)?.toString() ?: Uri.EMPTY.toString()),
                    data = it,
                    isLive = (it.playOptions as? PlayOptions.Video)?.isLive ?: false,
                    looper = (it.playOptions as? PlayOptions.Stub)?.let { options ->
                        PreloadLooper(
                            id = options.id,
                            name = options.name,
                            previewImgUrl = options.posterUrl ?: ""
                        )
                    },
                    manifest = (it.playOptions as? PlayOptions.Video)?.manifestUrl ?: "",
                    null,
                    type = FeedResult.BatchType.fromOriginalValue(it.type.originalValue),
                    meta = ContentMeta(it.id)
                )
            } ?: emptyList()
        }
    }

    /**
     * Null until a non-grid entry has been selected.
     */
    override fun getCurrentManifest() = currentContentState.value?.manifest

}
