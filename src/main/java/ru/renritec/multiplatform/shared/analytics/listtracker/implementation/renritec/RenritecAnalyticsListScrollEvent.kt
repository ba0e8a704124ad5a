/*
 * Builds analytics impression events for lists of cards that came into view, one nested type per
 * list or screen. Each type turns its list-specific inputs into fixed action, group, category,
 * label and context strings, a screen name, and extra key-value pairs, and passes them to the
 * AnalyticsEvent constructor. Every event also carries an event_json pair: the card list is
 * serialized with the shared jsonFormatter and wrapped as { "impressions": [...] }. An empty list
 * gives { "impressions": [] }. Nothing is sent here; callers construct an event and hand it to
 * whatever consumes AnalyticsEvent.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec

import kotlinx.serialization.encodeToString

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.utils.jsonFormatter

/**
 * Sealed root that forwards its seven arguments to AnalyticsEvent unchanged; subclasses pass the
 * named event fields first and then their extra Pair arguments positionally into the vararg.
 * TvBanner, MyPlaylist and ShortsRalratix are nested here but extend AnalyticsEvent directly, so
 * they are not subtypes of this class.
 */
public sealed class RenritecAnalyticsListScrollEvent(
    eventAction: String?,
    eventGroup: String?,
    eventCategory: String?,
    eventLabel: String?,
    eventContext: String?,
    screenName: String?,
    vararg params: Pair<String, Any?>
) : AnalyticsEvent(
    eventAction = eventAction,
    eventGroup = eventGroup,
    eventCategory = eventCategory,
    eventLabel = eventLabel,
    eventContext = eventContext,
    screenName = screenName,
    params = params
) {

    /**
     * Shelf impression with a list id and position. The JSON string is built once in the
     * constructor, and copy() builds it again. trimIndent drops the leading and trailing blank
     * lines and the four-space indent, so two cards become a single line such as { "impressions":
     * [ {...}, {...} ] }. categoryId is nullable here, unlike the sibling shelf types, so
     * content_list_id can carry null.
     */
    public data class Content(
        val categoryId: String?,
        val position: Int,
        val screen: String?,
        val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "polka",
        eventContext = "content",
        screenName = screen,
        "content_list_id" to categoryId,
        "content_list_position" to position,
        "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
    )

    /**
     * The screen name is picked from the flag: true gives "/feeds/shorts" and false gives
     * "/my/history". The list context stays "istoriya_prosmotra" either way.
     */
    public data class History(
        val isShortsScreen: Boolean,
        val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "video",
        eventContext = "istoriya_prosmotra",
        screenName = if (isShortsScreen) {
            "/feeds/shorts"
        } else {
            "/my/history"
        },
        "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
    )

    /**
     * Fixed screen "/profile/videos" with no extra params beyond event_json, so only the card list
     * varies between instances.
     */
    public data class Own(
        val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "video",
        eventContext = "moi_video",
        screenName = "/profile/videos",
        "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
    )

    /**
     * Shares the "podpiski" context with SubscriptionChannels. The screen name is whatever slug
     * the caller passes, and null is passed through as is.
     */
    public data class Subscriptions(
        val cardList: List<RenritecAnalyticsCardEntity>,
        val screenSlug: String?,
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "video",
        eventContext = "podpiski",
        screenName = screenSlug,
        "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
    )

    /**
     * Same context as Subscriptions, but the label is "kanal" and the screen is read from
     * AnalyticsScreen.SubscriptionsTv instead of being supplied by the caller.
     */
    public data class SubscriptionChannels(
        val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "kanal",
        eventContext = "podpiski",
        screenName = AnalyticsScreen.SubscriptionsTv.screenName,
        "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
    )

    /**
     * Unlike the content events, the category here is "alerts" and eventContext is null, and the
     * screen is the fixed "/notification".
     */
    public data class ProfileNotifications(
        val cardList: List<RenritecAnalyticsCardEntity>,
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "alerts",
        eventLabel = "uvedomleniya",
        eventContext = null,
        screenName = "/notification",
        "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
    )

    /**
     * The screen name comes from AnalyticsScreen.LikedVideosTv; the label and category match the
     * other video lists.
     */
    public data class LikedVideos(
        val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "video",
        eventContext = "ponravilos",
        screenName = AnalyticsScreen.LikedVideosTv.screenName,
        "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
    )

    /**
     * channelId is used twice: in the screen path and as the channel_id param. For example, "abc"
     * gives screen "/channel/abc/videos" and channel_id "abc".
     */
    public data class ChannelVideos(
        val channelId: String,
        val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "video",
        eventContext = "kanal_video",
        screenName = "/channel/$channelId/videos",
        "channel_id" to channelId,
        "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
    )

    /**
     * The screen path uses only playlistId, for example "p1" gives "/plst/p1". channelId appears
     * only as the channel_id param, next to content_playlist_id.
     */
    public data class Playlist(
        val channelId: String,
        val playlistId: String,
        val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "video",
        eventContext = "playlist",
        screenName = "/plst/$playlistId",
        "channel_id" to channelId,
        "content_playlist_id" to playlistId,
        "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
    )

    /**
     * Collection impression: the caller's list id is sent as content_list_id, with no position,
     * and the screen comes from the caller.
     */
    public data class Selection(
        val contentListId: String,
        val screen: String?,
        val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "video",
        eventContext = "podborka",
        screenName = screen,
        "content_list_id" to contentListId,
        "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
    )

    /**
     * Same shape and params as Content, Channel, TvChannel and TvShow; only the eventContext
     * string differs ("kategoriya" here). The position is sent as the Int given.
     */
    public data class Category(
        val categoryId: String,
        val position: Int,
        val screen: String?,
        val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "polka",
        eventContext = "kategoriya",
        screenName = screen,
        "content_list_id" to categoryId,
        "content_list_position" to position,
        "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
    )

    /**
     * Identical to Category except that the context is "kanal". The categoryId field still fills
     * content_list_id.
     */
    public data class Channel(
        val categoryId: String,
        val position: Int,
        val screen: String?,
        val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "polka",
        eventContext = "kanal",
        screenName = screen,
        "content_list_id" to categoryId,
        "content_list_position" to position,
        "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
    )

    /**
     * Identical shelf layout with the context "telekanal".
     */
    public data class TvChannel(
        val categoryId: String,
        val position: Int,
        val screen: String?,
        val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "polka",
        eventContext = "telekanal",
        screenName = screen,
        "content_list_id" to categoryId,
        "content_list_position" to position,
        "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
    )

    /**
     * TvBanner extends AnalyticsEvent directly, not RenritecAnalyticsListScrollEvent, so a when over
     * the sealed type does not cover it. Its arguments are positional, with an extra leading
     * string before the action, so their order must match AnalyticsEvent's constructor exactly.
     */
    public data class TvBanner(
        val cardList: List<RenritecAnalyticsCardEntity>
    ) : AnalyticsEvent(
        "content-element_show-banner",
        "element_show",
        "impressions",
        "content",
        "banner",
        null,
        AnalyticsScreen.MainTv.screenName,
        "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
    )

    /**
     * Identical shelf layout with the context "teleperedacha"; this is the last of the five shelf
     * types that share this parameter set.
     */
    public data class TvShow(
        val categoryId: String,
        val position: Int,
        val screen: String?,
        val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "polka",
        eventContext = "teleperedacha",
        screenName = screen,
        "content_list_id" to categoryId,
        "content_list_position" to position,
        "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
    )

    /**
     * The screen depends on channelId: "42" gives "/channel/42/search" and null gives "/search".
     * channel_id is included in both cases, so with a global search it carries null. The search
     * query is sent as event_element_link.
     */
    public data class SearchContent(
        val channelId: String?,
        val searchQuery: String?,
        val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "video",
        eventContext = "poisk",
        screenName = if (channelId != null) {
            "/channel/$channelId/search"
        } else {
            "/search"
        },
        "channel_id" to channelId,
        "event_element_link" to searchQuery,
        "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
    )

    /**
     * Channel search results: the screen is always "/search" and no channel_id param is added. The
     * query goes into event_element_link.
     */
    public data class SearchChannels(
        val searchQuery: String?,
        val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "kanal",
        eventContext = "poisk",
        screenName = "/search",
        "event_element_link" to searchQuery,
        "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
    )

    /**
     * Same as SearchChannels except the label is "telekanal".
     */
    public data class SearchTvChannels(
        val searchQuery: String?,
        val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "telekanal",
        eventContext = "poisk",
        screenName = "/search",
        "event_element_link" to searchQuery,
        "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
    )

    /**
     * The label is "rekomendacii" and the context is "video". Its params list event_json before
     * event_element_link, the reverse of the other search events, and they are forwarded in that
     * order.
     */
    public data class SearchRecommendationVideo(
        val cardList: List<RenritecAnalyticsCardEntity>,
        val searchQuery: String?,
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "rekomendacii",
        eventContext = "video",
        screenName = "/search",
        "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
        "event_element_link" to searchQuery
    )

    /**
     * No query is carried. content_list_position and content_list_id are fixed values, the same
     * for every instance, with the position passed as the string "1" and not as an Int.
     */
    public data class SearchRecommendationVideoTv(
        val cardList: List<RenritecAnalyticsCardEntity>,
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "rekomendacii",
        eventContext = "polka",
        screenName = "/search",
        "content_list_position" to "1",
        "content_list_id" to "poisk_dlia_vas",
        "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
    )

    /**
     * Passes params as an explicit arrayOf to AnalyticsEvent and is outside the sealed type. The
     * screen name is read from a fresh AnalyticsScreen.Playlists() instance created on each
     * construction.
     */
    public data class MyPlaylist(
        val cardList: List<RenritecAnalyticsCardEntity>
    ) : AnalyticsEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "playlist",
        eventContext = "moe",
        screenName = AnalyticsScreen.Playlists().screenName,
        params = arrayOf(
            "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
        ),
    )

    /**
     * Uses the "smotret_pozzhe" context with the screen name taken from
     * AnalyticsScreen.WatchLater; apart from that it matches the other plain video lists.
     */
    public data class Feature(
        val cardList: List<RenritecAnalyticsCardEntity>
    ) : RenritecAnalyticsListScrollEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "video",
        eventContext = "smotret_pozzhe",
        screenName = AnalyticsScreen.WatchLater.screenName,
        "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
    )

    /**
     * ShortsRalratix also extends AnalyticsEvent directly and is outside the sealed hierarchy. It is
     * the only event here whose group is "event" instead of "impressions". event_element_location
     * is sent even when it is null.
     */
    public data class ShortsRalratix(
        val screenSlug: String?,
        val listPosition: Int,
        val contentListId: String,
        val eventElementLocation: String?,
        val cardList: List<RenritecAnalyticsCardEntity>
    ) : AnalyticsEvent(
        eventAction = "element_show",
        eventGroup = "event",
        eventCategory = "content",
        eventLabel = "polka",
        eventContext = "ralratix",
        screenName = screenSlug,
        params = arrayOf(
            "event_element_location" to eventElementLocation,
            "content_list_position" to listPosition,
            "content_list_id" to contentListId,
            "event_json" to "\n    { \"impressions\": ${jsonFormatter.encodeToString(cardList)} }\n".trimIndent(),
        ),
    )

}
