/*
 * Builds the analytics events sent when a list of cards is shown on a screen: each nested class
 * fixes the event action, group, category, label, context and screen name, and turns its
 * constructor arguments into key/value params. Every event serializes its card list to a JSON
 * string while it is being constructed, through the shared Json instance in the private companion,
 * and sends it as "event_json". Callers only pick the subclass for the screen and pass ids,
 * positions and cards; nothing is computed later. Because the class is sealed, a `when` over its
 * subclasses can be exhaustive.
 */
package ru.renritec.multiplatform.core.analytics.listtracker.implementation.renritec

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.Json
import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * The constructor forwards each argument unchanged to AnalyticsEvent; the vararg is spread again
 * with * so that subclasses can pass an arrayOf of pairs. Values are typed Any?, so Int positions
 * and null strings can be passed in the same array.
 */
internal sealed class RenritecAnalyticsListScrollEvent(
    eventAction: String,
    eventGroup: String,
    eventCategory: String,
    eventLabel: String,
    eventContext: String,
    screenName: String?,
    vararg params: Pair<String, Any?>
) : AnalyticsEvent(
    eventAction = eventAction,
    eventGroup = eventGroup,
    eventCategory = eventCategory,
    eventLabel = eventLabel,
    eventContext = eventContext,
    screenName = screenName,
    params = *params,
) {
    /**
     * Because the companion is private, only code nested in this class can reach toJsonString, and
     * the subclasses call it inside their supertype constructor arguments.
     */
    private companion object {
        /**
         * A single Json instance is built with the companion and reused for every event, rather
         * than creating one configuration per event.
         */
        private val formattedJson = Json {
            // NONE writes no class discriminator key into encoded objects, even for polymorphic
            // types, so each impression holds only the card's own fields.
            classDiscriminatorMode = ClassDiscriminatorMode.NONE
        }

        // Wraps the shown cards into the "impressions" JSON payload
        fun List<RenritecAnalyticsCardEntity>.toJsonString(): String {
            // The list is encoded as a JSON array and placed inside a hand-written template. An
            // empty list gives { "impressions": [] }, and two cards give { "impressions": [ {...},
            // {...} ] }. A serializer for RenritecAnalyticsCardEntity must be resolvable, or
            // encodeToString fails and the event cannot be constructed.
            return """{ "impressions": ${formattedJson.encodeToString(this)} }"""
        }
    }

    /**
     * Category sends categoryId under content_list_id, the Int position under
     * content_list_position, and the caller's screen, which may be null. Channel, Content,
     * TvChannel and TvShow take the same arguments and differ only in eventContext. Since these
     * are data classes, equality compares all four constructor values, including the card list.
     */
    data class Category(
        private val categoryId: String,
        private val position: Int,
        private val screen: String?,
        private val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "polka",
        eventContext = "kategoriya",
        screenName = screen,
        params = *arrayOf(
            "content_list_id" to categoryId,
            "content_list_position" to position,
            "event_json" to cardList.toJsonString()
        )
    )

    /**
     * Same arguments and params as Category; only eventContext "kanal" differs.
     */
    data class Channel(
        private val categoryId: String,
        private val position: Int,
        private val screen: String?,
        private val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "polka",
        eventContext = "kanal",
        screenName = screen,
        params = *arrayOf(
            "content_list_id" to categoryId,
            "content_list_position" to position,
            "event_json" to cardList.toJsonString()
        )
    )

    /**
     * channelId appears in two places: in the screen name and in the params. For example,
     * channelId "42" gives screenName "/channel/42/videos" and channel_id "42".
     */
    data class ChannelVideos(
        private val channelId: String,
        private val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "video",
        eventContext = "kanal_video",
        screenName = "/channel/$channelId/videos",
        params = *arrayOf(
            "channel_id" to channelId,
            "event_json" to cardList.toJsonString()
        )
    )

    /**
     * Same arguments and params as Category, with eventContext "content".
     */
    data class Content(
        private val categoryId: String,
        private val position: Int,
        private val screen: String?,
        private val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "polka",
        eventContext = "content",
        screenName = screen,
        params = *arrayOf(
            "content_list_id" to categoryId,
            "content_list_position" to position,
            "event_json" to cardList.toJsonString()
        )
    )

    /**
     * This event takes cards only: the screen name "/future" is fixed, and event_json is its
     * single param. History, Own, SearchChannels and Subscriptions follow the same shape with
     * their own fixed screens.
     */
    data class Feature(
        private val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "video",
        eventContext = "smotret_pozzhe",
        screenName = "/future",
        params = *arrayOf("event_json" to cardList.toJsonString())
    )

    /**
     * Fixed screen "/history"; event_json is the only param.
     */
    data class History(
        private val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "video",
        eventContext = "istoriya_prosmotra",
        screenName = "/history",
        params = *arrayOf("event_json" to cardList.toJsonString())
    )

    /**
     * Fixed screen "/profile/videos"; event_json is the only param.
     */
    data class Own(
        private val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "video",
        eventContext = "moi_video",
        screenName = "/profile/videos",
        params = *arrayOf("event_json" to cardList.toJsonString())
    )

    /**
     * The screen name is built from playlistId alone, so "p1" gives "/plst/p1". Both ids are still
     * sent as separate params.
     */
    data class Playlist(
        private val channelId: String,
        private val playlistId: String,
        private val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "video",
        eventContext = "playlist",
        screenName = "/plst/$playlistId",
        params = *arrayOf(
            "channel_id" to channelId,
            "content_playlist_id" to playlistId,
            "event_json" to cardList.toJsonString()
        )
    )

    /**
     * Unlike Playlist, the screen name comes from the caller and may be null, and no channel id is
     * sent.
     */
    data class PlaylistVideos(
        private val playlistId: String,
        private val screenSlug: String?,
        private val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "video",
        eventContext = "video_playlist",
        screenName = screenSlug,
        params = *arrayOf(
            "content_playlist_id" to playlistId,
            "event_json" to cardList.toJsonString()
        )
    )

    /**
     * Uses the same context and screen as SearchContent without a channel, but eventLabel is
     * "kanal" instead of "video".
     */
    data class SearchChannels(
        private val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "kanal",
        eventContext = "poisk",
        screenName = "/search",
        params = *arrayOf("event_json" to cardList.toJsonString())
    )

    /**
     * channelId only selects the screen name: "7" gives "/channel/7/search", and null gives
     * "/search". It is not added to the params.
     */
    data class SearchContent(
        private val channelId: String?,
        private val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "video",
        eventContext = "poisk",
        screenName = if (channelId != null) "/channel/$channelId/search" else "/search",
        params = *arrayOf("event_json" to cardList.toJsonString())
    )

    /**
     * contentListId goes under content_list_id, like categoryId in Category, but no list position
     * is sent.
     */
    data class Selection(
        private val contentListId: String,
        private val screen: String?,
        private val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "video",
        eventContext = "podborka",
        screenName = screen,
        params = *arrayOf(
            "content_list_id" to contentListId,
            "event_json" to cardList.toJsonString()
        )
    )

    /**
     * This class extends AnalyticsEvent directly, so it is not a RenritecAnalyticsListScrollEvent,
     * and a `when` over the sealed hierarchy does not include it. Its eventGroup is "event", not
     * "impressions". It can still call the private companion's toJsonString because it is nested
     * in this class. eventElementLocation may be null, and it is passed as a null param value.
     */
    data class ShortsRalratix(
        private val screenSlug: String?,
        private val listPosition: Int,
        private val contentListId: String,
        private val eventElementLocation: String?,
        private val cardList: List<RenritecAnalyticsCardEntity>
    ) : AnalyticsEvent(
        eventAction = "element_show",
        eventGroup = "event",
        eventCategory = "content",
        eventLabel = "polka",
        eventContext = "ralratix",
        screenName = screenSlug,
        params = *arrayOf(
            "event_element_location" to eventElementLocation,
            "content_list_position" to listPosition,
            "content_list_id" to contentListId,
            "event_json" to cardList.toJsonString()
        ),
    )

    /**
     * Fixed screen "/subscriptions"; event_json is the only param.
     */
    data class Subscriptions(
        private val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "video",
        eventContext = "podpiski",
        screenName = "/subscriptions",
        params = *arrayOf("event_json" to cardList.toJsonString())
    )

    /**
     * Same arguments and params as Category, with eventContext "telekanal".
     */
    data class TvChannel(
        private val categoryId: String,
        private val position: Int,
        private val screen: String?,
        private val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "polka",
        eventContext = "telekanal",
        screenName = screen,
        params = *arrayOf(
            "content_list_id" to categoryId,
            "content_list_position" to position,
            "event_json" to cardList.toJsonString()
        )
    )

    /**
     * Same arguments and params as Category, with eventContext "teleperedacha".
     */
    data class TvShow(
        private val categoryId: String,
        private val position: Int,
        private val screen: String?,
        private val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "polka",
        eventContext = "teleperedacha",
        screenName = screen,
        params = *arrayOf(
            "content_list_id" to categoryId,
            "content_list_position" to position,
            "event_json" to cardList.toJsonString()
        )
    )

    /**
     * videoId is used only to build the screen name, so "v9" gives "/video/v9", and it is not sent
     * as a param. Here cardList comes before the id, unlike the other subclasses, so positional
     * callers must follow this order.
     */
    data class VideoRecommendations(
        private val cardList: List<RenritecAnalyticsCardEntity>,
        private val videoId: String
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "video",
        eventContext = "video_rekomendacii",
        screenName = "/video/$videoId",
        params = *arrayOf("event_json" to cardList.toJsonString())
    )
}
