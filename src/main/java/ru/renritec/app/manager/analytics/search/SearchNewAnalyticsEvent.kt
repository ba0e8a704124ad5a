package ru.renritec.app.manager.analytics.search

import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * События, связанные с поиском
 *
 * Родитель для всех событий из экрана поиска
 *
 * @property action - действие
 * @property eventContext - окружение события
 * @property eventLabel - объект взаимодействия
 * @property eventCategory - категория события
 * @property eventGroup - группа события
 * @property param - дополнительные параметры
 */
sealed class SearchNewAnalyticsEvent(
    action: String,
    eventContext: String,
    eventLabel: String,
    eventCategory: String,
    eventGroup: String,
    vararg param: Pair<String, Any?>
) : AnalyticsEvent(
    eventAction = action,
    eventContext = eventContext,
    eventLabel = eventLabel,
    eventCategory = eventCategory,
    eventGroup = eventGroup,
    screenName = SCREEN_NAME,
    params = *param
) {
    /**
     * Every search event reports screen "/search", and subclasses cannot set their own.
     */
    companion object {
        private const val SCREEN_NAME = "/search"
    }

    /**
     * A null position or query is passed on as a null parameter value. The query goes under
     * "event_element_link".
     */
    data class ClickEvent(
        private val inListPosition: Int?,
        private val playlistId: String,
        private val searchQuery: String?,
    ) : SearchNewAnalyticsEvent(
        action = "element_click",
        eventContext = "poisk",
        eventLabel = SearchEventLabel.PLAYLIST.value,
        eventCategory = "content",
        eventGroup = "event",
        "content_in_list_position" to inListPosition,
        "content_playlist_id" to playlistId,
        "event_element_link" to searchQuery
    )

    /**
     * Arguments are positional, so their order must match the constructor: action, context, label,
     * category, group, then extra params.
     */
    data class ContentShow(
        private val searchQuery: String?,
        private val data: String
    ) : SearchNewAnalyticsEvent(
        "element_show",
        "poisk",
        SearchEventLabel.VIDEO.value,
        "content",
        "impressions",
        "event_element_link" to searchQuery,
        "event_json" to data
    )
}
