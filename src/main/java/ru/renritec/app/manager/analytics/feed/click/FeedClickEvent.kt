package ru.renritec.app.manager.analytics.feed.click

import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * Событие для аналитики нажатия по [FeedItem]
 */
sealed class FeedClickEvent(
    eventGroup: String,
    eventCategory: String,
    eventAction: String,
    eventLabel: String,
    eventContext: String? = null,
    screenName: String,
    vararg params: Pair<String, Any?>,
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
     * @see FeedType.VIDEO
     */
    class VideoClick(
        eventContext: String,
        screenName: String,
        channelId: String? = null,
        contentInListPosition: String? = null,
        contentListPosition: String? = null,
        contentListId: String? = null,
        contentPlaylistId: String? = null,
        contentId: String? = null,
        contentType: String? = null,
        searchQuery: String? = null,
    ) : FeedClickEvent(
        eventGroup = "event",
        eventCategory = "content",
        eventAction = "element_click",
        eventLabel = "video",
        eventContext = eventContext,
        screenName = screenName,
        "channel_id" to channelId,
        "content_in_list_position" to contentInListPosition,
        "content_list_position" to contentListPosition,
        "content_list_id" to contentListId,
        "content_playlist_id" to contentPlaylistId,
        "content_id" to contentId,
        "content_type" to contentType,
        "event_element_link" to searchQuery,
    )

    /**
     * @see FeedType.PLAYLIST
     */
    class PlaylistClick(
        eventContext: String,
        screenName: String,
        channelId: String? = null,
        contentInListPosition: String? = null,
        contentPlaylistId: String? = null,
    ) : FeedClickEvent(
        eventGroup = "event",
        eventCategory = "content",
        eventAction = "element_click",
        eventLabel = "playlist",
        eventContext = eventContext,
        screenName = screenName,
        "channel_id" to channelId,
        "content_in_list_position" to contentInListPosition,
        "content_playlist_id" to contentPlaylistId,
    )

    /**
     * @see FeedType.CHANNEL
     */
    class ChannelClick(
        eventContext: String,
        screenName: String,
        channelId: String?,
        contentInListPosition: String? = null,
        contentListPosition: String? = null,
        contentListId: String? = null,
        contentPlaylistId: String? = null,
        searchQuery: String? = null
    ) : FeedClickEvent(
        eventGroup = "event",
        eventCategory = "content",
        eventAction = "element_click",
        eventLabel = "kanal",
        eventContext = eventContext,
        screenName = screenName,
        "channel_id" to channelId,
        "content_in_list_position" to contentInListPosition,
        "content_list_position" to contentListPosition,
        "content_list_id" to contentListId,
        "content_playlist_id" to contentPlaylistId,
        "event_element_link" to searchQuery,
    )

    /**
     * @see FeedType.CATALOG_CATEGORY
     */
    class CategoryClick(
        screenName: String,
        contentCategoryId: String?,
    ) : FeedClickEvent(
        eventGroup = "event",
        eventCategory = "content",
        eventAction = "element_click",
        eventLabel = "kategoriya",
        eventContext = null,
        screenName = screenName,
        "content_category_id" to contentCategoryId,
    )

    /**
     * @see FeedType.CATALOG_SUBCATEGORY
     */
    class SubcategoryClick(
        screenName: String,
        contentCategoryId: String?,
        contentSubcategoryId: String?,
    ) : FeedClickEvent(
        eventGroup = "event",
        eventCategory = "content",
        eventAction = "element_click",
        eventLabel = "podkategoriya",
        eventContext = "menu",
        screenName = screenName,
        "content_category_id" to contentCategoryId,
        "content_subcategory_id" to contentSubcategoryId,
    )
}
