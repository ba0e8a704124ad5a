/*
 * Defines search-result analytics events built on BaseAnalyticsEvent. ContentClickEvent fixes the
 * event and screen fields for a click on a search result and packs content-specific parameters
 * into pairs. The ContentType decides whether the id goes into channel_id or content_id; the other
 * key gets "na".
 */
package ru.renritec.app.manager.analytics.search

import events.BaseAnalyticsEvent
import ru.renritec.player.ui.utils.TextUtils

sealed class SearchContentEvent(
    query: String?,
    eventName: String?,
    eventCategory: String?,
    eventAction: String?,
    screenCategory: String?,
    screenSection: String?,
    screenUrl: String?,
    pairs: Array<Pair<String, Any?>>,
) : BaseAnalyticsEvent(
    eventName = eventName,
    eventCategory = eventCategory,
    eventAction = eventAction,
    screenCategory = screenCategory,
    screenSection = screenSection,
    screenUrl = screenUrl,
    pairs = pairs
) {

    class ContentClickEvent(
        contentId: String?,
        searchQuery: String,
        contentType: ContentType?,
        textId: String?,
        position: Int,
    ) : SearchContentEvent(
        query = null,
        eventName = "element_click",
        eventCategory = "event",
        eventAction = "content",
        screenCategory = "saddzhest",
        screenSection = "poisk",
        screenUrl = "/search",
        pairs = arrayOf(
            "event_element_link" to TextUtils.prepareForAnalytics(searchQuery),
            "channel_id" to when (contentType) {
                /**
                 * Channel-like types put contentId into channel_id, so USER_CHANNEL with id "c1"
                 * gives channel_id "c1" and content_id "na".
                 */
                ContentType.USER_CHANNEL,
                ContentType.TELEPEREDACHA,
                -> contentId

                else -> "na"
            },
            "content_id" to when (contentType) {
                // VIDEO reports contentId and TEXT reports textId; STREAM, the channel types and a
                // null contentType all give "na".
                ContentType.VIDEO -> contentId
                ContentType.TEXT -> textId
                else -> "na"
            },
            "content_type" to contentType?.value,
            "content_in_list_position" to position,
        ),
    )

    /**
     * value is the string sent as content_type, and a null contentType sends null there.
     */
    enum class ContentType(val value: String) {
        VIDEO("video"),
        USER_CHANNEL("userchannel"),
        TEXT("text"),
        TELEPEREDACHA("teleperedacha"),
        STREAM("stream"),
    }
}
