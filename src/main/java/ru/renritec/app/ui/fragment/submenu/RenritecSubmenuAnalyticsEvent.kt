/*
 * Describes analytics click events for items of a popup submenu. The sealed base passes fixed
 * leading event values and a set of named parameter pairs to AnalyticsEvent. SubmenuItemClick maps
 * its own fields onto that base constructor. The event context comes from an enum whose string
 * value is what gets sent.
 */
package ru.renritec.app.ui.fragment.submenu

import ru.renritec.analytics.core.ContentType
import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * Because the constructor is private, only subclasses written alongside it can build an event.
 * Every event gets the same fixed leading arguments and an event_element_location of popup. The
 * other pairs are passed with whatever value arrives, including null; for example, a null
 * contentType gives a null content_type value instead of calling paramValue.
 */
sealed class RenritecSubmenuAnalyticsEvent private constructor(
    eventLabel: String? = null,
    eventContext: String?,
    screenName: String?,
    contentId: String?,
    inListPosition: Int? = null,
    shelvePosition: String? = null,
    shelveId: String? = null,
    playlistId: String? = null,
    channelId: String? = null,
    contentType: ContentType? = null
) : AnalyticsEvent(
    null,
    "element_click",
    "event",
    "content",
    eventLabel,
    eventContext,
    screenName,
    Pair(
        first = "content_in_list_position",
        second = inListPosition
    ),
    Pair(
        first = "content_list_id",
        second = shelveId
    ),
    Pair(
        first = "content_list_position",
        second = shelvePosition
    ),
    Pair(
        first = "event_element_location",
        second = "popup"
    ),
    Pair(
        first = "content_id",
        second = contentId
    ),
    Pair(
        first = "content_playlist_id",
        second = playlistId
    ),
    Pair(
        first = "channel_id",
        second = channelId
    ),
    Pair(
        first = "content_type",
        second = contentType?.paramValue
    ),
) {

    /**
     * Each field becomes a property. submenuEventContext is turned into its contextName, so a null
     * context reaches the base as a null event context, and screenSlug is sent as the screen name.
     */
    data class SubmenuItemClick(
        val submenuEventLabel: String,
        val submenuEventContext: SubmenuEventContext? = null,
        val screenSlug: String?,
        val contentId: String?,
        val inListPosition: Int? = null,
        val shelvePosition: String? = null,
        val shelveId: String? = null,
        val playlistId: String? = null,
        val channelId: String? = null,
        val contentType: ContentType? = null,
    ) : RenritecSubmenuAnalyticsEvent(
        eventLabel = submenuEventLabel,
        eventContext = submenuEventContext?.contextName,
        screenName = screenSlug,
        contentId = contentId,
        inListPosition = inListPosition,
        shelvePosition = shelvePosition,
        shelveId = shelveId,
        playlistId = playlistId,
        channelId = channelId,
        contentType = contentType,
    )

    /**
     * contextName is the string sent as the event context, so editing it changes what analytics
     * receives. The constant names only matter in code.
     */
    enum class SubmenuEventContext(val contextName: String) {
        SUBSCRIPTIONS("podpiski"),
        WATCH_HISTORY("istoriya_prosmotra"),
        PLAYLIST("playlist"),
        CHANNEL("kanal"),
        VIDEO_PLAYLIST("video_playlist"),
        VIDEO_RECOMMENDATIONS("video_rekomendacii"),
        CATALOG("katalog"),
        WATCH_LATER("smotret_pozzhe"),
        SHORTS("shorts"),
        LIKED_VIDEOS("ponravilos"),
    }
}
