/*
 * Turns one search result into a feed item. Every field is copied unchanged into a resource
 * result, and the search source serves as both the item's source and its controller. The only
 * decision made here is the content style, which depends on the result's content type and the
 * calculated feed context.
 */
package unnamed

import ru.renritec.app.network.response.RtSearchResourceResult
import ru.renritec.showcase.data.model.resource.RtResourceResult

internal class SearchResultMapLambda(
    private val searchFeedSource: SearchFeedSource,
    private val result: RtSearchResourceResult,
    private val calculatedStyle: FeedContext,
    private val innerProd: Int?,
) {
    suspend operator fun invoke(): ResourceFeedItem {
        // position is innerProd as given, so it stays null when no position was supplied.
        return ResourceFeedItem(
            item =
                RtResourceResult(
                    videoUrl = result.videoUrl,
                    originType = result.originType,
                    id = result.id,
                    embedUrl = result.embedUrl,
                    feedName = result.feedName,
                    title = result.title,
                    description = result.description,
                    createdTs = result.createdTs,
                    publicationTs = result.publicationTs,
                    isHidden = result.isHidden,
                    isLivestream = result.isLivestream,
                    productId = result.productId,
                    duration = result.duration,
                    thumbnailImageUrl = result.thumbnailImageUrl,
                    author = result.author,
                    hits = result.hits,
                    isAudio = result.isAudio,
                    streamType = result.streamType,
                    isAdult = result.isAdult,
                    pgRating = result.pgRating,
                    isOfficial = result.isOfficial,
                    isPaid = result.isPaid,
                    videosCount = result.videosCount,
                    lastModifiedTs = result.lastModifiedTs,
                    kindSignForUser = result.kindSignForUser,
                    actionReason = result.actionReason,
                    commonSubscriptionProductCodes = result.commonSubscriptionProductCodes,
                    feedUrl = result.feedUrl,
                    contentType = result.contentType,
                    movieMeta = result.movieMeta,
                ),
            source = searchFeedSource.feedSource,
            contentStyle =
                if (result.contentType == "playlist") {
                    // A result whose content type is exactly "playlist" always gets the inline
                    // playlist style, whatever the calculated context says.
                    ContentType.PlaylistInline
                } else {
                    // Every other type uses the context's base style, or Default when that style
                    // is null; for example, a "video" result with no base style gets
                    // FeedContext.Default.
                    calculatedStyle.baseStyle ?: FeedContext.Default
                },
            controller = searchFeedSource,
            position = innerProd,
        )
    }
}
