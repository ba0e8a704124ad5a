/*
 * Builds one scroll analytics event from a batch of card entities, choosing the event subtype from
 * the list source given at construction. Most branches copy identifiers from the source, such as a
 * category, channel, playlist, content list or video id and the screen slug, into the event. The
 * History, Feature, OwnVideos and Subscriptions branches and the SearchChannels source carry only
 * the cards. Only the SearchContent branch looks at the cards themselves, switching the event type
 * when a channel card is present. Sources not listed give null.
 */
package ru.renritec.multiplatform.core.analytics.listtracker.implementation.renritec

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsListScrollEventFactory
import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsListSource

/**
 * The source is fixed for the life of the factory, so repeated create calls on one instance yield
 * the same event subtype, with SearchContent as the only branch whose subtype can change between
 * calls.
 */
class RenritecAnalyticsListScrollEventFactory(
    private val scrollSource: AnalyticsListSource,
) : AnalyticsListScrollEventFactory<RenritecAnalyticsCardEntity> {
    /**
     * eventList is passed through as cardList without filtering or a size check, so an empty batch
     * still produces an event for every matched source.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override fun create(eventList: List<RenritecAnalyticsCardEntity>): AnalyticsEvent? {
        // Sources that match no branch fall to the final else and return null, so callers must
        // handle a missing event.
        @Suppress("KotlinConstantConditions")
        return when (scrollSource) {
            is RenritecAnalyticsListSource.Category -> {
                // Category, Channel, Content, TvChannel and TvShow events share four fields.
                // Position here is the source's own position, not a card's, and screenSlug is
                // passed under the name screen.
                RenritecAnalyticsListScrollEvent.Category(
                    categoryId = scrollSource.categoryId,
                    position = scrollSource.position,
                    screen = scrollSource.screenSlug,
                    cardList = eventList,
                )
            }

            is RenritecAnalyticsListSource.Channel -> {
                RenritecAnalyticsListScrollEvent.Channel(
                    categoryId = scrollSource.categoryId,
                    position = scrollSource.position,
                    screen = scrollSource.screenSlug,
                    cardList = eventList,
                )
            }

            is RenritecAnalyticsListSource.Content -> {
                RenritecAnalyticsListScrollEvent.Content(
                    categoryId = scrollSource.categoryId,
                    position = scrollSource.position,
                    screen = scrollSource.screenSlug,
                    cardList = eventList,
                )
            }

            is RenritecAnalyticsListSource.TvChannel -> {
                RenritecAnalyticsListScrollEvent.TvChannel(
                    categoryId = scrollSource.categoryId,
                    position = scrollSource.position,
                    screen = scrollSource.screenSlug,
                    cardList = eventList,
                )
            }

            is RenritecAnalyticsListSource.TvShow -> {
                RenritecAnalyticsListScrollEvent.TvShow(
                    categoryId = scrollSource.categoryId,
                    position = scrollSource.position,
                    screen = scrollSource.screenSlug,
                    cardList = eventList,
                )
            }

            is RenritecAnalyticsListSource.PlaylistVideos -> {
                // This branch keeps the name screenSlug, while the PlayList branch below sends
                // channelId and playListId and no screen at all.
                RenritecAnalyticsListScrollEvent.PlaylistVideos(
                    playlistId = scrollSource.playListId,
                    screenSlug = scrollSource.screenSlug,
                    cardList = eventList,
                )
            }

            is RenritecAnalyticsListSource.PlayList -> {
                // The source exposes playListId, and its value is passed under the parameter name
                // playlistId.
                RenritecAnalyticsListScrollEvent.Playlist(
                    channelId = scrollSource.channelId,
                    playlistId = scrollSource.playListId,
                    cardList = eventList,
                )
            }

            is RenritecAnalyticsListSource.Selection -> {
                RenritecAnalyticsListScrollEvent.Selection(
                    contentListId = scrollSource.contentListId,
                    screen = scrollSource.screenSlug,
                    cardList = eventList,
                )
            }

            is RenritecAnalyticsListSource.ChannelVideos -> {
                RenritecAnalyticsListScrollEvent.ChannelVideos(
                    channelId = scrollSource.channelId,
                    cardList = eventList,
                )
            }

            // These four branches compare by equality rather than by type, and each sends only the
            // card list. OwnVideos maps to the event named Own.
            RenritecAnalyticsListSource.History -> {
                RenritecAnalyticsListScrollEvent.History(
                    cardList = eventList,
                )
            }

            RenritecAnalyticsListSource.Feature -> {
                RenritecAnalyticsListScrollEvent.Feature(
                    cardList = eventList,
                )
            }

            RenritecAnalyticsListSource.OwnVideos -> {
                RenritecAnalyticsListScrollEvent.Own(
                    cardList = eventList,
                )
            }

            RenritecAnalyticsListSource.Subscriptions -> {
                RenritecAnalyticsListScrollEvent.Subscriptions(
                    cardList = eventList,
                )
            }

            is RenritecAnalyticsListSource.SearchContent -> {
                // The card factory makes Channel cards from search URLs containing
                // "search/authors". So a batch of [Content, Channel] becomes a SearchChannels
                // event without channelId, [Content, Content] becomes SearchContent with the
                // source's channelId, and an empty batch also becomes SearchContent because any()
                // is false.
                val hasChannels = eventList.any { it is RenritecAnalyticsCardEntity.Channel }
                if (hasChannels) {
                    RenritecAnalyticsListScrollEvent.SearchChannels(
                        cardList = eventList,
                    )
                } else {
                    RenritecAnalyticsListScrollEvent.SearchContent(
                        channelId = scrollSource.channelId,
                        cardList = eventList,
                    )
                }
            }

            // This source always gives SearchChannels, whatever the cards are.
            RenritecAnalyticsListSource.SearchChannels -> {
                RenritecAnalyticsListScrollEvent.SearchChannels(
                    cardList = eventList,
                )
            }

            is RenritecAnalyticsListSource.VideoRecommendations -> {
                RenritecAnalyticsListScrollEvent.VideoRecommendations(
                    cardList = eventList,
                    videoId = scrollSource.videoId,
                )
            }

            is RenritecAnalyticsListSource.ShortsRalratix -> {
                // This is the only event that carries eventElementLocation. The source position is
                // sent as listPosition, together with screenSlug and contentListId.
                RenritecAnalyticsListScrollEvent.ShortsRalratix(
                    screenSlug = scrollSource.screenSlug,
                    listPosition = scrollSource.position,
                    contentListId = scrollSource.contentListId,
                    eventElementLocation = scrollSource.eventElementLocation,
                    cardList = eventList,
                )
            }

            else -> null
        }
    }
}
