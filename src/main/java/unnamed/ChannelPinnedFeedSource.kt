/*
 * Produces at most one inline feed item for a channel. fetchSource first requests the channel's
 * pinned video. When that gives no response or no video, it falls back to the source URL limited
 * to one result. Either way the fields are copied into an inner RtResourceResult, wrapped in an
 * outer RtResourceResult and then in a FeedItemBase. loadPage launches ChannelLoad on
 * coroutineScope at most once between resets, and reset cancels that scope's work and clears the
 * base-class state and item. getItems and isFinished both read item, so they report nothing until
 * item is set.
 */
package unnamed

import android.net.Uri
import java.io.Serializable
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.pinnedchannelvideo.PinnedChannelAuthor
import ru.renritec.showcase.data.model.pinnedchannelvideo.PinnedChannelPgRating
import ru.renritec.showcase.data.model.pinnedchannelvideo.PinnedChannelVideo
import ru.renritec.showcase.data.model.pinnedchannelvideo.PinnedChannelVideoResponse
import ru.renritec.rutubeapi.network.request.resource.RtAgeRatingResponse
import ru.renritec.rutubeapi.network.request.resource.RtResourceAuthor
import ru.renritec.showcase.data.model.resource.RtResourceResponse
import ru.renritec.showcase.data.model.resource.RtResourceResult

// Feed source showing the pinned video of a channel, or the first video of the source
// when nothing is pinned. Only the first load after creation or reset() fetches anything.
class ChannelPinnedFeedSource(
    val channelId: Int?,
    val deviceInfo: ResultSink,
    val api: PinnedVideoRepository,
    source: RtFeedSource,
    cache: FeedCache,
    settings: FeedSettings,
    val tracker: FeedConfig
) : FeedSourceBase(source, cache, null, settings) {

    /**
     * Holds the one item this source exposes; in this file only reset() writes it (to null), and
     * getItems and isFinished derive their answers from it.
     */
    var item: FeedItem? = null
    /**
     * Guards loadPage: true after construction and after reset(), false once a load has been
     * launched.
     */
    var initialLoad = true

    /**
     * True whenever item is null, so a reset source, or one whose item has not been set yet,
     * counts as finished.
     */
    override val isFinished: Boolean
        get() = item == null

    /**
     * A call while initialLoad is false answers callback(null) at once and launches nothing;
     * otherwise it launches ChannelLoad with this source, the from flag and the callback.
     */
    override fun loadPage(from: Boolean, callback: Function1<Any?, Unit>) {
        if (!initialLoad) {
            callback(null)
            return
        }
        // Cleared before launching, so a second loadPage arriving while the first coroutine is
        // still running gets null instead of starting a duplicate fetch.
        initialLoad = false

        CoroutineLauncher.launch(
            scope = coroutineScope,
            block = ChannelLoad(this, from, callback, null)
        )
    }

    /**
     * Resets in a fixed order: base-class fields first, then coroutineScope's context goes to
     * CoroutineLauncher.cancel, and only then are initialLoad re-armed and item cleared, so the
     * next loadPage starts a fresh fetch.
     */
    override fun reset() {
        finished = false
        response = null
        statusCode = null
        CoroutineLauncher.cancel(coroutineScope.coroutineContext)
        initialLoad = true
        item = null
    }

    /**
     * Returns an empty list while item is null and a one-element list otherwise.
     */
    override fun getItems(): List<FeedItem> {
        return ArrayUtils.listOfNotNull(item)
    }

    override fun isInline(): Boolean {
        return true
    }

    /**
     * Returns a FeedItemBase or null. Null comes back when channelId is null, or when the pinned
     * lookup yields nothing and the fallback has no source URL, no response or no results. The
     * refresh flag is passed unchanged to both repository calls.
     */
    suspend fun fetchSource(refresh: Boolean): Serializable? {
        val channelId = this.channelId ?: return null

        // Plain string concatenation with no separator added, so baseUrl must end in a slash; for
        // channelId 42 the appended path is v1/channels/42/pinned_video.
        val pinnedUrl = settings.baseUrl + "v1/channels/" + channelId.toString() + "/pinned_video"
        val response: PinnedChannelVideoResponse? =
            api.fetchPinnedVideo(Int.MIN_VALUE, pinnedUrl, refresh, true).getOrNull()
        val video: PinnedChannelVideo? = response?.video
        if (response != null && video != null) {
            val author: PinnedChannelAuthor? = video.author
            val authorSiteUrl = author?.siteUrl
            // The pinned item's source is tagged fixed_video and points at the author's site URL,
            // which is null when the video has no author; the fallback builds the same source with
            // last_video instead.
            val pinnedSource = RtFeedSource(
                null,
                null,
                null,
                null,
                authorSiteUrl,
                null,
                null,
                null,
                "fixed_video",
                null,
                null,
                false,
                null,
                null,
                16111,
                null
            )
            val feedContext = FeedContext.DEFAULT

            // The audience comes from the response, not the video, and goes into the outer wrapper
            // rather than the inner result.
            val targetAudience = response.targetAudience
            val videoId = video.id
            val videoDescription = video.description
            val videoTitle = video.title
            val videoDuration = video.duration
            val thumbnailUrl = video.thumbnailUrl

            // ImageUrlFactory is only called for a non-null thumbnail URL; otherwise the thumbnail
            // slot stays null.
            val thumbnailImage: ImageUrl? = if (thumbnailUrl != null) {
                ImageUrlFactory.create(thumbnailUrl)
            } else {
                null
            }

            val videoUrl = video.videoUrl
            // Publication time wins; the creation time is used only when publicationTs is null.
            val videoCreatedTime = video.publicationTs ?: video.createdTs
            val livestream = video.isLivestream
            val official = video.isOfficial
            val hits = video.hits
            // Every author field is null when the video carries no author, and the
            // RtResourceAuthor below is built regardless.
            val authorId = author?.id
            val authorName = author?.name
            val authorAvatarUrl = author?.avatarUrl

            val rtResourceAuthor = RtResourceAuthor(
                authorId,
                authorName,
                null,
                authorAvatarUrl,
                authorSiteUrl,
                null,
                36,
                null
            )
            val pgRating: PinnedChannelPgRating? = video.pgRating
            // An age rating object is always built, with both fields null when the video has no
            // pgRating.
            val ageRatingResponse = RtAgeRatingResponse(
                pgRating?.age,
                pgRating?.logo
            )

            // Subscription product codes and the on-air flag are only copied on this path; the
            // fallback leaves those positions null.
            val subscriptionProductCodes = video.subscriptionProductCodes

            val onAir = video.isOnAir
            // Inner result: the video's own fields (URL, id, title, description, time, livestream
            // flag, duration, thumbnail, author, hits, age rating, official flag, subscription
            // codes, on-air flag) placed by position; every other argument is null or false.
            val rtResourceResult = RtResourceResult(
                null,
                null,
                null,
                null,
                videoUrl,
                null,
                videoId,
                null,
                null,
                null,
                videoTitle,
                videoDescription,
                null,
                null,
                videoCreatedTime,
                null,
                null,
                null,
                null,
                false,
                null,
                livestream,
                null,
                null,
                null,
                null,
                null,
                videoDuration,
                null,
                thumbnailImage,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                rtResourceAuthor,
                hits,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                ageRatingResponse,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                official,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                subscriptionProductCodes,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                onAir,
                null,
                null,
                -673205329,
                2147221119,
                14679551,
                null
            )
            // Outer result wraps the inner one and adds only targetAudience; FeedItemBase receives
            // this wrapper, not the video result directly.
            val videoResult = RtResourceResult(
                null,
                null,
                null,
                null,
                null,
                targetAudience,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                rtResourceResult,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                -33,
                -16385,
                16777215,
                null
            )

            // The item pairs the wrapper with pinnedSource and FeedContext.DEFAULT.
            val pinnedVideo = FeedItemBase(videoResult, pinnedSource, feedContext, null, null, null, null, 120)
            if (pinnedVideo.details() == null) {
                return pinnedVideo
            }
            return pinnedVideo
        }

        // Without a pinned video, fall back to the first video of the source's own listing.
        val channelContent = source.url ?: return null
        // Sets limit=1 on the source URL so the listing is asked for a single entry, the one this
        // fallback shows.
        val limitedUrl = UriUtils.setQueryParameter(Uri.parse(channelContent), "limit", "1").toString()
        // The limited URL and the feed settings go through Formatting.withSettings before the
        // request.
        val requestUrl = Formatting.withSettings(limitedUrl, settings)
        val resourceResponse: RtResourceResponse? =
            api.fetchResourceWithDefaults(requestUrl, refresh, false).getOrNull()
        val results = resourceResponse?.results ?: return null
        // Returns null for an empty results list; only the first entry is used.
        val lastVideo = CollectionUtils.firstOrNull(results) as RtResourceResult? ?: return null

        val lastAuthor = lastVideo.author
        val lastSource = RtFeedSource(
            null,
            null,
            null,
            null,
            lastAuthor?.siteUrl,
            null,
            null,
            null,
            "last_video",
            null,
            null,
            false,
            null,
            null,
            16111,
            null
        )
        val feedContext = FeedContext.DEFAULT

        // originType plays the part that targetAudience plays on the pinned path: it goes into the
        // outer wrapper.
        val originType = lastVideo.originType
        val id = lastVideo.id
        val description = lastVideo.description
        val title = lastVideo.title
        val duration = lastVideo.duration
        val thumbnailImageUrl = lastVideo.thumbnailImageUrl

        val thumbnailImage: ImageUrl? = if (thumbnailImageUrl != null) {
            ImageUrlFactory.create(thumbnailImageUrl)
        } else {
            null
        }

        val videoUrl = lastVideo.videoUrl
        // suitablePublicationTs fills the time slot that the pinned path fills from publicationTs
        // or createdTs.
        val suitablePublicationTs = lastVideo.suitablePublicationTs
        val livestream = lastVideo.isLivestream
        val official = lastVideo.isOfficial
        // hits_2 supplies the hit count placed after the author in the inner result.
        val hits = lastVideo.hits_2

        val rtResourceAuthor = RtResourceAuthor(
            lastAuthor?.id,
            lastAuthor?.name,
            null,
            lastAuthor?.avatarUrl,
            lastAuthor?.siteUrl,
            null,
            36,
            null
        )
        val pgRating: RtAgeRatingResponse? = lastVideo.pgRating
        // The existing rating is not reused; a new RtAgeRatingResponse is built from its age and
        // logo, both null when pgRating is null.
        val ageRatingResponse = RtAgeRatingResponse(
            pgRating?.age,
            pgRating?.logo
        )

        // Same positional layout as the pinned inner result, minus subscription codes and the
        // on-air flag.
        val lastVideoResult = RtResourceResult(
            null,
            null,
            null,
            null,
            videoUrl,
            null,
            id,
            null,
            null,
            null,
            title,
            description,
            null,
            null,
            suitablePublicationTs,
            null,
            null,
            null,
            null,
            false,
            null,
            livestream,
            null,
            null,
            null,
            null,
            null,
            duration,
            null,
            thumbnailImage,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            rtResourceAuthor,
            hits,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            ageRatingResponse,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            official,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            -673205329,
            2147221119,
            16777215,
            null
        )
        // Outer wrapper carrying originType and the inner result, mirroring the pinned path.
        val sourceResult = RtResourceResult(
            null,
            null,
            null,
            null,
            null,
            originType,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            lastVideoResult,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            -33,
            -16385,
            16777215,
            null
        )

        // Wrapped with lastSource, so the item's source is tagged last_video rather than
        // fixed_video.
        val lastItem = FeedItemBase(sourceResult, lastSource, feedContext, null, null, null, null, 120)
        if (lastItem.details() == null) {
            return lastItem
        }
        return lastItem
    }
}
