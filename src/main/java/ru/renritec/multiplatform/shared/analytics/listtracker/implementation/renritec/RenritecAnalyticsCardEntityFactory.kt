/*
 * Turns one list item into a card entity for analytics, choosing the card kind from the subtype of
 * the list source and filling it from the item's own data. The when in create maps each source
 * subtype to a card, and content-like cards get a ContentType worked out from the item's origin,
 * stream, audio and live flags. Search sources are split further by resolveSearchCard, which looks
 * at each item's source URL rather than the list, so one list can hold both channel and video
 * cards. Any source not listed gives null, and no state is kept between calls.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec

import ru.renritec.analytics.core.ContentType
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListCardFactory
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListSource

/**
 * Holds no state, so one instance can build cards for any number of lists and sources.
 */
internal class RenritecAnalyticsCardEntityFactory : AnalyticsListCardFactory<RenritecAnalyticsCardEntity> {

    /**
     * Only the Content and ContentRalratix cards carry a ContentType resolved from the item's flags.
     * Category also takes categoryId, and TvBanner always gets the fixed label "banner".
     */
    override fun create(
        position: Int,
        scrollSource: AnalyticsListSource,
        resId: String,
        originType: String?,
        streamType: String?,
        isAudio: Boolean?,
        isLiveStream: Boolean?,
        itemSourceUrl: String?,
        categoryId: String?,
    ): RenritecAnalyticsCardEntity? =
        when (scrollSource) {
            // category namespace
            is RenritecAnalyticsListSource.Category -> RenritecAnalyticsCardEntity.Category(
                position,
                categoryId,
                resId
            )

            is RenritecAnalyticsListSource.Channel -> RenritecAnalyticsCardEntity.Channel(
                position,
                resId
            )

            // tv namespace
            is RenritecAnalyticsListSource.TvChannel -> RenritecAnalyticsCardEntity.TvChannel(
                position,
                resId
            )

            is RenritecAnalyticsListSource.TvShow -> RenritecAnalyticsCardEntity.TvShow(
                position,
                resId
            )

            is RenritecAnalyticsListSource.Content,
            is RenritecAnalyticsListSource.ChannelVideos,
            is RenritecAnalyticsListSource.Feature,
            is RenritecAnalyticsListSource.LikedVideos,
            is RenritecAnalyticsListSource.History,
            is RenritecAnalyticsListSource.OwnVideos,
            is RenritecAnalyticsListSource.PlayList,
            is RenritecAnalyticsListSource.Selection,
            is RenritecAnalyticsListSource.Subscriptions,
            is RenritecAnalyticsListSource.SearchRecommendationVideos,
            -> RenritecAnalyticsCardEntity.Content(
                position,
                resId,
                ContentType.resolve(
                    originType = originType,
                    streamType = streamType,
                    isAudio = isAudio,
                    isLiveStream = isLiveStream
                )
            )

            is RenritecAnalyticsListSource.ProfileNotifications -> RenritecAnalyticsCardEntity.Content(
                position,
                resId,
                ContentType.resolve(
                    originType = originType,
                    streamType = streamType,
                    isAudio = isAudio,
                    isLiveStream = isLiveStream
                )
            )

            is RenritecAnalyticsListSource.ShortsRalratix -> RenritecAnalyticsCardEntity.ContentRalratix(
                position,
                resId,
                ContentType.resolve(
                    originType = originType,
                    streamType = streamType,
                    isAudio = isAudio,
                    isLiveStream = isLiveStream
                )
            )

            // banners
            is RenritecAnalyticsListSource.TvBanner -> RenritecAnalyticsCardEntity.TvBanner(
                position,
                resId,
                "banner",
                itemSourceUrl ?: "",
            )

            // search
            is RenritecAnalyticsListSource.SearchChannels,
            is RenritecAnalyticsListSource.SearchContent,
            -> resolveSearchCard(
                position = position,
                resId = resId,
                originType = originType,
                streamType = streamType,
                isAudio = isAudio,
                isLiveStream = isLiveStream,
                itemSourceUrl = itemSourceUrl
            )

            // upd namespace
            is RenritecAnalyticsListSource.SubscriptionChannels -> RenritecAnalyticsCardEntity.Channel(
                position,
                resId
            )

            is RenritecAnalyticsListSource.MyPlaylist -> RenritecAnalyticsCardEntity.MyPlaylist(
                position,
                resId
            )

            else -> null
        }

    /**
     * The card kind is chosen per item because a search list can mix channels and videos. For
     * example, an itemSourceUrl of ".../search/combined?q=a" gives a Channel card,
     * ".../search/video?q=a" gives a Content card, and a null or other URL gives null. The
     * combined check comes first, so a URL holding both substrings becomes a Channel.
     */
    fun resolveSearchCard(
        position: Int,
        resId: String,
        originType: String?,
        streamType: String?,
        isAudio: Boolean?,
        isLiveStream: Boolean?,
        itemSourceUrl: String?
    ): RenritecAnalyticsCardEntity? = when {
        // Comparing with == true turns a null URL into false, so a null URL falls through to the
        // else branch instead of throwing.
        itemSourceUrl?.contains("search/combined") == true ->
            RenritecAnalyticsCardEntity.Channel(
                position,
                resId
            )

        // Only this branch resolves a ContentType, because channel results have no content flags
        // worth reading.
        itemSourceUrl?.contains("search/video") == true -> RenritecAnalyticsCardEntity.Content(
            position,
            resId,
            ContentType.resolve(
                originType = originType,
                streamType = streamType,
                isAudio = isAudio,
                isLiveStream = isLiveStream
            )
        )

        else -> null
    }

}
