/*
 * Turns recommendation list state into analytics events. Impressions come from an inner
 * ChunkedAnalyticsScrollTracker, whose callbacks build cards and send
 * VideoRecommendationsChunkEvent. Clicks go straight to the analytics manager. Both paths read the
 * current video id and live flag at send time, so onCurrentVideoChanged should run before items
 * are tracked.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.analytics

import kotlinx.collections.immutable.toPersistentList
import ru.renritec.analytics.core.ContentType
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.analytics.core.scrollTracker.ChunkedAnalyticsScrollTracker
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.domain.VideoRecommendation

/**
 * Трекер событий: impressions по чанкам / скроллу и клики по рекомендациям.
 */
internal class RecommendationFeatureNewAnalyticsTracker(
    private val analyticsManager: AnalyticsManager,
) {

    /**
     * Null until onCurrentVideoChanged runs; while it is null, clicks are dropped and chunk events
     * carry an empty video id.
     */
    private var currentVideoId: String? = null
    private var isCurrentVideoLive: Boolean = false

    private val scrollTracker = object : ChunkedAnalyticsScrollTracker<VideoRecommendation, RecommendationCard>() {

        // Card positions are one-based: item index 0 becomes position 1.
        override suspend fun createTrackEntity(
            item: VideoRecommendation,
            index: Int
        ): RecommendationCard = RecommendationCard(
            position = index + 1,
            videoId = item.videoId,
            contentType = item.toContentType().paramValue,
        )

        override suspend fun trackScrollChunk(items: List<RecommendationCard?>) {
            // Null entries are dropped, and a chunk with no remaining cards sends no event.
            items.filterNotNull().ifEmpty { null }?.let { recommendations ->
                analyticsManager.trackEvent(
                    event = VideoRecommendationsChunkEvent(
                        cardList = recommendations,
                        isLive = isCurrentVideoLive,
                        videoId = currentVideoId.orEmpty()
                    )
                )
            }
        }
    }

    fun onCurrentVideoChanged(videoId: String, isLive: Boolean) {
        currentVideoId = videoId
        isCurrentVideoLive = isLive
    }

    fun onClearItems() = scrollTracker.reset()

    fun onRecommendationItemsChanged(items: List<VideoRecommendation>) {
        scrollTracker.setItems(items.toPersistentList())
    }

    /**
     * The position is passed on unchanged and the event adds one, so position 2 is sent as 3.
     */
    fun trackRecommendationClick(item: VideoRecommendation, position: Int) {
        currentVideoId?.let { videoId ->
            analyticsManager.trackEvent(
                RecommendationNewAnalyticsEvent.ClickRecommendationsVideoEvent(
                    currentVideoId = videoId,
                    inListPosition = position,
                    contentId = item.videoId,
                    contentType = item.toContentType(),
                )
            )
        }
    }

    suspend fun trackScroll(
        firstVisibleIndex: Int?,
        lastVisibleIndex: Int?,
        isScrolling: Boolean
    ) {
        scrollTracker.trackScroll(firstVisibleIndex, lastVisibleIndex, isScrolling)
    }

    /**
     * Resolves the content type from the origin, stream type, audio and livestream flags; cards
     * and clicks both use it.
     */
    private fun VideoRecommendation.toContentType(): ContentType = ContentType.resolve(
        originType,
        streamType,
        isAudio,
        isLivestream,
    )
}
