/*
 * Builds one scroll analytics event for a list from a batch of card entities already made, using
 * the list source fixed when the factory is built. Each source subtype maps to its own event type,
 * which copies the identifiers that source holds (category id, list position, screen slug, channel
 * or playlist ids, search query) next to the card list. Two branches look further: SearchContent
 * picks its event from what the batch contains, and SearchRecommendationVideos picks one by the TV
 * flag. create can be called many times with different batches, while the source stays the same,
 * and sources with no branch give null.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListScrollEventFactory
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListSource

/**
 * One instance serves a single list, since the source is fixed here. useTvRecommendationAnalytics
 * is read only by the SearchRecommendationVideos branch.
 */
class RenritecAnalyticsListScrollEventFactory(
    private val scrollSource: AnalyticsListSource,
    private val useTvRecommendationAnalytics: Boolean,
) : AnalyticsListScrollEventFactory<RenritecAnalyticsCardEntity> {

    /**
     * The branches read subtype fields of scrollSource through Kotlin smart casts, which work
     * because it is a private val that cannot change between the check and the read.
     */
    override fun create(
        eventCardList: List<RenritecAnalyticsCardEntity>,
    ): AnalyticsEvent? = when (scrollSource) {
        // category namespace
        is RenritecAnalyticsListSource.Category -> RenritecAnalyticsListScrollEvent.Category(
            categoryId = scrollSource.categoryId,
            position = scrollSource.position,
            screen = scrollSource.screenSlug,
            cardList = eventCardList
        )

        is RenritecAnalyticsListSource.Channel -> RenritecAnalyticsListScrollEvent.Channel(
            categoryId = scrollSource.categoryId,
            position = scrollSource.position,
            screen = scrollSource.screenSlug,
            cardList = eventCardList
        )

        is RenritecAnalyticsListSource.ProfileNotifications -> RenritecAnalyticsListScrollEvent.ProfileNotifications(
            cardList = eventCardList,
        )

        is RenritecAnalyticsListSource.Content -> RenritecAnalyticsListScrollEvent.Content(
            categoryId = scrollSource.categoryId,
            position = scrollSource.position,
            screen = scrollSource.screenSlug,
            cardList = eventCardList
        )

        // tv namespace
        is RenritecAnalyticsListSource.TvChannel -> RenritecAnalyticsListScrollEvent.TvChannel(
            categoryId = scrollSource.categoryId,
            position = scrollSource.position,
            screen = scrollSource.screenSlug,
            cardList = eventCardList
        )

        is RenritecAnalyticsListSource.TvShow -> RenritecAnalyticsListScrollEvent.TvShow(
            categoryId = scrollSource.categoryId,
            position = scrollSource.position,
            screen = scrollSource.screenSlug,
            cardList = eventCardList
        )

        is RenritecAnalyticsListSource.PlayList -> RenritecAnalyticsListScrollEvent.Playlist(
            channelId = scrollSource.channelId,
            playlistId = scrollSource.playListId,
            cardList = eventCardList
        )

        is RenritecAnalyticsListSource.Selection -> RenritecAnalyticsListScrollEvent.Selection(
            contentListId = scrollSource.contentListId,
            screen = scrollSource.screenSlug,
            cardList = eventCardList
        )

        is RenritecAnalyticsListSource.ChannelVideos -> RenritecAnalyticsListScrollEvent.ChannelVideos(
            channelId = scrollSource.channelId,
            cardList = eventCardList
        )

        is RenritecAnalyticsListSource.History -> RenritecAnalyticsListScrollEvent.History(
            isShortsScreen = scrollSource.isShortsScreen,
            cardList = eventCardList
        )

        // This is matched by equality with that single value rather than by is, and only the card
        // list goes into the event. OwnVideos and SubscriptionChannels are matched the same way.
        RenritecAnalyticsListSource.Feature -> RenritecAnalyticsListScrollEvent.Feature(eventCardList)

        is RenritecAnalyticsListSource.LikedVideos -> RenritecAnalyticsListScrollEvent.LikedVideos(
            cardList = eventCardList
        )

        // Own video lists map to the event named Own and carry no fields from the source.
        RenritecAnalyticsListSource.OwnVideos -> RenritecAnalyticsListScrollEvent.Own(
            cardList = eventCardList
        )

        is RenritecAnalyticsListSource.Subscriptions -> RenritecAnalyticsListScrollEvent.Subscriptions(
            cardList = eventCardList,
            screenSlug = scrollSource.screenSlug
        )

        is RenritecAnalyticsListSource.SearchContent -> {
            // A SearchContent list can still hold Channel cards, because the card factory decides
            // each card's kind from the item's URL. So the event type follows the batch, not just
            // the source.
            when {
                // An empty batch gives SearchContent with the source's channelId and query, so
                // empty scrolls are still reported under the content event.
                eventCardList.isEmpty() ->
                    RenritecAnalyticsListScrollEvent.SearchContent(
                        channelId = scrollSource.channelId,
                        searchQuery = scrollSource.searchQuery,
                        cardList = eventCardList
                    )

                // A single Channel card is enough to switch the whole batch: [Content, Channel,
                // Content] gives SearchChannels, which drops channelId and keeps only the query.
                eventCardList.any { it is RenritecAnalyticsCardEntity.Channel } ->
                    RenritecAnalyticsListScrollEvent.SearchChannels(
                        searchQuery = scrollSource.searchQuery,
                        cardList = eventCardList
                    )

                else -> RenritecAnalyticsListScrollEvent.SearchContent(
                    channelId = scrollSource.channelId,
                    searchQuery = scrollSource.searchQuery,
                    cardList = eventCardList
                )
            }
        }

        is RenritecAnalyticsListSource.SearchChannels -> RenritecAnalyticsListScrollEvent.SearchChannels(
            searchQuery = scrollSource.searchQuery,
            cardList = eventCardList
        )

        is RenritecAnalyticsListSource.SearchTvChannels -> RenritecAnalyticsListScrollEvent.SearchTvChannels(
            searchQuery = scrollSource.searchQuery,
            cardList = eventCardList
        )

        is RenritecAnalyticsListSource.ShortsRalratix -> RenritecAnalyticsListScrollEvent.ShortsRalratix(
            screenSlug = scrollSource.screenSlug,
            listPosition = scrollSource.position,
            contentListId = scrollSource.contentListId,
            eventElementLocation = scrollSource.eventElementLocation,
            cardList = eventCardList
        )

        // upd namespace
        RenritecAnalyticsListSource.SubscriptionChannels -> RenritecAnalyticsListScrollEvent.SubscriptionChannels(
            cardList = eventCardList,
        )

        is RenritecAnalyticsListSource.TvBanner -> RenritecAnalyticsListScrollEvent.TvBanner(
            cardList = eventCardList,
        )

        is RenritecAnalyticsListSource.MyPlaylist -> RenritecAnalyticsListScrollEvent.MyPlaylist(
            cardList = eventCardList,
        )

        is RenritecAnalyticsListSource.SearchRecommendationVideos -> {
            // The flag is fixed at construction, so every batch from this factory goes to the same
            // one of the two events.
            if (useTvRecommendationAnalytics) {
                // The TV variant carries only the cards. The source's searchQuery is not passed
                // on.
                RenritecAnalyticsListScrollEvent.SearchRecommendationVideoTv(
                    cardList = eventCardList
                )
            } else {
                // The non-TV variant also reports the search query held by the source.
                RenritecAnalyticsListScrollEvent.SearchRecommendationVideo(
                    cardList = eventCardList,
                    searchQuery = scrollSource.searchQuery,
                )
            }
        }

        else -> null
    }

}
