/*
 * Adapts the shorts feed repository to FeedLoader. loadFeed fetches a page through
 * ShortsFeedInteractor, maps each item to a FeedEntry carrying a pre-read HLS manifest, and
 * remembers the last entry id as a feed cursor. Alongside that, it loads play options for each
 * video on appScope to fill the analytics stats. onBatchLoaded runs the other way: it records the
 * selected index and manifest that the getters expose. lastFeedId is shared between successive
 * loadFeed calls, so their order decides which feed id a later minidrama or grid request reuses.
 */
package ru.renritec.player.plugin.renritec.shorts.v2.feed

import android.net.Uri

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import feedloader.FeedContract.FeedRequest

import shortsapi.ShortsResponse

import feedmodel.ContentMeta
import feedmodel.ContentUrl
import feedmodel.ReactionCounts

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

import ru.renritec.player.playoptionsprovider.PlayOptionsProvider

import ru.renritec.analytics.core.data.AnalyticsCidProvider
import ru.renritec.common.navigation.routers.ShortsSdkEntryPoint
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.player.plugin.renritec.playerevents.PlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.shorts.analytics.client.ShortsAnalyticsClient
import ru.renritec.player.plugin.renritec.shorts.data.datasource.RawStringDataSource
import ru.renritec.player.plugin.renritec.shorts.feed.ShortsVideoPlayerDelegate
import ru.renritec.player.plugin.renritec.shorts.feed.model.Reaction
import ru.renritec.player.plugin.renritec.shorts.utils.ShortsManifestUtils
import ru.renritec.player.plugin.renritec.shorts.v2.data.repository.ShortsFeedRepository
import ru.renritec.player.plugin.renritec.shorts.v2.domain.ShortsFeedInteractor
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.ralratix.feed.network.core.model.FeedEntry
import ru.ralratix.feed.network.core.model.FeedResult

// Адаптер репозитория под FeedLoader
internal class ShortsSdkFeedLoader(
    private val networkClient: NetworkClient,
    private val renritecPlayerEventsHolder: RenritecPlayerEventsHolder,
    private val renritecHostProvider: RenritecHostProvider,
    private val videoPlayerDelegate: ShortsVideoPlayerDelegate,
    private val rawStringDataSource: RawStringDataSource,
    private val playOptionsProvider: PlayOptionsProvider,
    private val analyticsStatsHolder: ShortsAnalyticsClient,
    private val appScope: CoroutineScope,
    private val analyticsCidProvider: AnalyticsCidProvider
) : FeedLoader {

    private val repositoryLazy = lazy {
        ShortsFeedRepository(
            networkClient = networkClient,
            hostProvider = renritecHostProvider,
            videoGroupHostProvider = renritecHostProvider,
            videoPlayerDelegate = videoPlayerDelegate,
            source = rawStringDataSource
        )
    }
    /**
     * Reading repositoryLazy.value here builds the repository as soon as the loader is
     * constructed, so the lazy wrapper does not delay it.
     */
    private val feedInteractor = ShortsFeedInteractor(repositoryLazy.value)

    override fun onBatchLoaded(index: Int, entry: FeedEntry) {
        this.selectedIndex.update { index }
        // The payload must be a VideoPayload, as produced by mapToFeed; any other payload type
        // throws here.
        this.currentManifest.update { (entry.payload as VideoPayload).manifest }
        // Recommendation grid batches still update the selection and manifest, but they emit no
        // BatchLoadedEvent.
        if(entry.batchType == FeedResult.BatchType.RECOMMENDATION_GRID) return
        renritecPlayerEventsHolder.emit(PlayerEvent.BatchLoadedEvent(index))
    }

    private val selectedIndex = MutableStateFlow<Int?>(null)
    private val selectedIndexState = selectedIndex.asStateFlow()
    private val currentManifest = MutableStateFlow<String?>(null)
    override fun getCurrentManifest(): String? = currentManifest.value
    override fun getSelectedIndex(): StateFlow<Int?> {
        return selectedIndexState
    }

    /**
     * Holds the id of the last entry of the previous page and serves as the default feed id for
     * minidrama or grid requests.
     */
    private val lastFeedId = MutableStateFlow<String?>(null)
    override suspend fun loadFeed(request: FeedRequest): List<FeedResult> {
        // Для типа 1 сохранённый идентификатор ленты сбрасывается
        if (request.type() == 1) {
            // On a StateFlow, emit just replaces the value, so a type 1 request never reuses an
            // old feed id.
            lastFeedId.emit(null)
        }
        val isMinidramaOrGrid = ShortsSdkEntryPoint.isMinidramaOrGrid(request.index())
        val feedIdFromHolder = if (isMinidramaOrGrid) lastFeedId.value else null
        // Example: with contentId "" or null, a minidrama or grid request falls back to the stored
        // id, while any other request sends null.
        val feedId = request.contentId()?.takeIf { it.isNotEmpty() } ?: feedIdFromHolder
        // The start index is sent only for type 1 or minidrama/grid requests; otherwise the server
        // decides the position.
        val startFromIndex = if (request.type() == 1 || isMinidramaOrGrid) request.index() else null

        val response = feedInteractor.fetchPage(
            type = request.type(),
            count = request.count(),
            startFromIndex = startFromIndex,
            cid = analyticsCidProvider.cid(),
            feedId = feedId,
            platform = "android"
        )

        // Runs as fire-and-forget on appScope, so returning the feed never waits for the
        // play-option loads.
        appScope.launch(Dispatchers.IO) {
            response.items.forEach { entry ->
                val videoId = entry.video.id
                val playOptions = playOptionsProvider.load(videoId, "")
                // Stats are stored only for Video play options, keyed by video id; any other
                // result leaves the map unchanged.
                if (playOptions is PlayOptions.Video) analyticsStatsHolder.stats[videoId] = playOptions.stats
            }
        }
        val result = response.mapToFeed()
        // If the page is empty, the cursor becomes null.
        lastFeedId.emit(result.lastOrNull()?.id)
        return result
    }

    private suspend fun ShortsResponse.mapToFeed(): List<FeedResult> = items
        .map { shortDto ->
            val shortVideo = shortDto.video
            val videoUrl = Uri.parse(shortVideo.hls().url)
            // A failed manifest read is swallowed and becomes null, which makes the preview fall
            // back to the thumbnail.
            val manifest = runCatching { rawStringDataSource.read(videoUrl.toString()) }.getOrNull()
            val adjustedManifest = manifest?.let {
                // The player's current width caps the manifest variants kept for the preview.
                val maxRequestedSize = videoPlayerDelegate.globalDelegate.parameters.value.width
                ShortsManifestUtils.adjust(maxRequestedSize, it, 0L)
            }
            // The preview gets the adjusted manifest, while the payload keeps the unadjusted one
            // that onBatchLoaded later exposes.
            val manifestOrThumbnail = adjustedManifest ?: shortVideo.thumbnail()
            FeedEntry(
                id = shortVideo.videoId(),
                preview = manifestOrThumbnail,
                contentUrl = ContentUrl(videoUrl?.toString() ?: Uri.EMPTY.toString()),
                payload = VideoPayload(shortVideo, manifest),
                isLive = shortVideo.isLive,
                null,
                text = shortVideo.title(),
                likeDislikeCommentCount = shortVideo.stats()?.let { stats ->
                    ReactionCounts(
                        likes = stats.likes(),
                        comments = stats.comments(),
                        dislikes = stats.dislikes(),
                    )
                },
                batchType = FeedResult.BatchType.fromValue(this@mapToFeed.type()),
                contentMeta = ContentMeta(
                    id = shortVideo.videoId(),
                    isLiked = shortVideo.reaction() == Reaction.LIKE.value,
                    isDisliked = shortVideo.reaction() == Reaction.DISLIKE.value,
                    views = shortVideo.views(),
                    authorName = shortVideo.author().name,
                    duration = shortVideo.duration()
                )
            )
        }
}
