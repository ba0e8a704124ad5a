/*
 * Turns one list item's identifiers into a card entity whose subtype depends on the kind of list
 * source the item came from. Category, Channel, TvChannel and TvShow sources produce matching
 * cards that hold only the position and resId. Ten content-like sources share a Content card whose
 * content type is resolved from the origin, stream, audio and live values. Search sources are
 * passed to resolveSearchCard, which decides by the item's source URL, and any source outside the
 * listed set yields null.
 */
package ru.renritec.multiplatform.core.analytics.listtracker.implementation.renritec

import ru.renritec.analytics.core.ContentType
import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsListCardFactory
import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsListSource

class RenritecAnalyticsCardEntityFactory : AnalyticsListCardFactory<RenritecAnalyticsCardEntity> {
    override fun create(
        position: Int,
        scrollSource: AnalyticsListSource,
        resId: String,
        originType: String?,
        streamType: String?,
        isAudio: Boolean?,
        isLiveStream: Boolean?,
        itemSourceUrl: String?
    ): RenritecAnalyticsCardEntity? {
        // scrollSource has the api type, so the else branch is what keeps this when exhaustive for
        // sources outside the Renritec set.
        @Suppress("KotlinConstantConditions")
        return when (scrollSource) {
            is RenritecAnalyticsListSource.Category -> {
                // The third constructor argument is passed as null, and originType, streamType and
                // the audio and live flags are not used for category cards.
                RenritecAnalyticsCardEntity.Category(
                    position,
                    resId,
                    null,
                )
            }

            is RenritecAnalyticsListSource.Channel -> {
                RenritecAnalyticsCardEntity.Channel(
                    position = position,
                    channelId = resId,
                )
            }

            is RenritecAnalyticsListSource.TvChannel -> {
                RenritecAnalyticsCardEntity.TvChannel(
                    position = position,
                    channelId = resId,
                )
            }

            is RenritecAnalyticsListSource.TvShow -> {
                RenritecAnalyticsCardEntity.TvShow(
                    position = position,
                    tvShowId = resId,
                )
            }

            is RenritecAnalyticsListSource.Content,
            is RenritecAnalyticsListSource.ChannelVideos,
            is RenritecAnalyticsListSource.Feature,
            is RenritecAnalyticsListSource.History,
            is RenritecAnalyticsListSource.OwnVideos,
            is RenritecAnalyticsListSource.PlayList,
            is RenritecAnalyticsListSource.PlaylistVideos,
            is RenritecAnalyticsListSource.Selection,
            is RenritecAnalyticsListSource.Subscriptions,
            is RenritecAnalyticsListSource.VideoRecommendations,
                -> {
                // Every source in this group produces the same card shape, so an item from a
                // history list and one from a selection list differ only in position, resId
                // (stored as contentId) and the resolved type.
                RenritecAnalyticsCardEntity.Content(
                    position = position,
                    contentId = resId,
                    contentType = ContentType.resolve(originType, streamType, isAudio, isLiveStream),
                )
            }

            is RenritecAnalyticsListSource.ShortsRalratix -> {
                // Unlike the Content branch, resId is stored as contentPlaylistId, while the
                // content type is resolved the same way.
                RenritecAnalyticsCardEntity.ContentRalratix(
                    position = position,
                    contentPlaylistId = resId,
                    contentType = ContentType.resolve(originType, streamType, isAudio, isLiveStream),
                )
            }

            is RenritecAnalyticsListSource.SearchContent,
            is RenritecAnalyticsListSource.SearchChannels,
                -> resolveSearchCard(position, resId, originType, streamType, isAudio, isLiveStream, itemSourceUrl)

            else -> null
        }
    }

    /**
     * SearchContent and SearchChannels both arrive here, so the card kind comes from the item URL
     * rather than from the source. For example, a URL containing "search/authors" gives a Channel
     * card, one containing "search/video" gives a Content card, and a null URL or any other path
     * gives null.
     */
    private fun resolveSearchCard(
        position: Int,
        resId: String,
        originType: String?,
        streamType: String?,
        isAudio: Boolean?,
        isLiveStream: Boolean?,
        itemSourceUrl: String?
    ): RenritecAnalyticsCardEntity? {
        return when {
            // The authors check runs first, so a URL containing both substrings becomes a Channel
            // card, and the `== true` comparison lets a null URL fall through to the next check.
            itemSourceUrl?.contains("search/authors") == true -> {
                RenritecAnalyticsCardEntity.Channel(
                    position = position,
                    channelId = resId,
                )
            }

            itemSourceUrl?.contains("search/video") == true -> {
                RenritecAnalyticsCardEntity.Content(
                    position = position,
                    contentId = resId,
                    contentType = ContentType.resolve(originType, streamType, isAudio, isLiveStream),
                )
            }

            else -> null
        }
    }
}
