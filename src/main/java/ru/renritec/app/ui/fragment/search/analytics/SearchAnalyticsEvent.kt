/*
 * Defines the search analytics events as subclasses of one sealed base that fixes each event's
 * name, optional action and parameter list. The base constructor places user_id and cid pairs
 * before the subclass's own parameters, so every event carries those two keys, and they are null
 * when the subclass passes no ids. Subclasses differ only in the constants and pairs they pass up,
 * and none of them holds state or overrides behavior.
 */
package ru.renritec.app.ui.fragment.search.analytics

import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

/**
 * The extra pairs are spread after the two id pairs, so order is fixed; for example
 * SearchHistoryClick yields user_id, cid, search_word in that order.
 */
sealed class SearchAnalyticsEvent(
    name: String,
    action: String? = null,
    userId: String? = null,
    cId: String? = null,
    vararg additionalParams: Pair<String, Any?>
) : AnalyticsEvent(
    name,
    action,
    additionalParams = arrayOf(
        Pair("user_id", userId),
        Pair("cid", cId),
        *additionalParams
    )
) {

    /**
     * Voice-search events like this one pass both ids, so user_id and cid carry values instead of
     * null.
     */
    class MicClick(userId: String, cId: String) : SearchAnalyticsEvent(
        name = "voice_search",
        action = "mic_click",
        userId = userId,
        cId = cId
    )

    /**
     * Takes no arguments, so one shared data object instance serves every report that the
     * recommendation block was shown, with user_id and cid left null.
     */
    data object SearchRecommendationResult : SearchAnalyticsEvent(
        name = "tab_search",
        action = "show_block",
        additionalParams = arrayOf(
            Pair("block", "Для вас")
        )
    )

    /**
     * position is passed as an Int, so the parameter values mix types; the block value matches
     * SearchRecommendationResult so both events name the same block.
     */
    class SearchRecommendationVideoClick(position: Int) : SearchAnalyticsEvent(
        name = "tab_search",
        action = "click_card",
        additionalParams = arrayOf(
            Pair("block", "Для вас"),
            Pair("position", position)
        )
    )

    class MicAccessSettingsClick(userId: String, cId: String) : SearchAnalyticsEvent(
        name = "voice_search",
        action = "mic_access_settings",
        userId = userId,
        cId = cId
    )

    class VoiceSearchCloseClick(userId: String, cId: String, searchWord: String) :
        SearchAnalyticsEvent(
            name = "voice_search",
            action = "close_search",
            userId = userId,
            cId = cId,
            additionalParams = arrayOf(
                Pair("search_word", searchWord)
            )
        )

    /**
     * type is forwarded unchanged as the error kind, and the name and action are the same string.
     */
    class SpeechSearchError(userId: String, cId: String, type: String) :
        SearchAnalyticsEvent(
            name = "voice_search_error",
            action = "voice_search_error",
            userId = userId,
            cId = cId,
            additionalParams = arrayOf(
                Pair("type", type)
            )
        )

    /**
     * clickPosition is a String here, unlike the Int position in SearchRecommendationVideoClick.
     */
    class SearchSuggestClick(
        userId: String,
        cId: String,
        searchWord: String,
        clickPosition: String
    ) : SearchAnalyticsEvent(
        name = "search_suggest",
        action = "search_suggest_click",
        userId = userId,
        cId = cId,
        additionalParams = arrayOf(
            Pair("click_position", clickPosition),
            Pair("search_word", searchWord)
        )
    )

    /**
     * Sends only a name, with no action and null ids.
     */
    object VoiceSearchClick : SearchAnalyticsEvent(name = "click_voice_search")

    class SearchHistoryClick(userId: String, cId: String, searchWord: String) :
        SearchAnalyticsEvent(
            name = "search_history",
            action = "search_history_click",
            userId = userId,
            cId = cId,
            additionalParams = arrayOf(
                Pair("search_word", searchWord)
            )
        )

    /**
     * Shares its name with SearchHistoryClick, so only the action tells a deletion from a click.
     */
    class SearchHistoryDel(userId: String, cId: String, searchWord: String) :
        SearchAnalyticsEvent(
            name = "search_history",
            action = "search_history_del",
            userId = userId,
            cId = cId,
            additionalParams = arrayOf(
                Pair("search_word", searchWord)
            )
        )

    /**
     * No action is set, so the name alone identifies the event.
     */
    class SearchClearClick(userId: String, cId: String) : SearchAnalyticsEvent(
        name = "search_click_clear",
        userId = userId,
        cId = cId
    )

    /**
     * voiceFlag maps to type "voice" or "text"; false gives type=text. No ids are passed, so
     * user_id and cid are null.
     */
    class SearchStartedEvent(searchWord: String, voiceFlag: Boolean) : SearchAnalyticsEvent(
        name = "search",
        additionalParams = arrayOf(
            Pair("search_word", searchWord),
            Pair("type", if (voiceFlag) "voice" else "text")
        )

    )

    class SearchFiltersClickEvent(userId: String, cId: String) : SearchAnalyticsEvent(
        name = "search_filter",
        userId = userId,
        cId = cId,
    )

    class SearchFilterAppliedEvent(
        userId: String,
        cId: String,
        added: String,
        duration: String,
    ) : SearchAnalyticsEvent(
        name = "search_filter_apply",
        userId = userId,
        cId = cId,
        additionalParams = arrayOf(
            Pair("added", added),
            Pair("duration", duration),
        )
    )

    /**
     * Shares the name "search" with SearchStartedEvent and is told apart by source=channel. The
     * voice flag goes to golosovoi_poisk as "yes" or null, so a text search sends that key with a
     * null value instead of "text".
     */
    class ChannelSearchStartedEvent(
        searchWord: String,
        voiceFlag: Boolean,
        authorIds: String,
    ) : SearchAnalyticsEvent(
        name = "search",
        additionalParams = arrayOf(
            Pair("source", "channel"),
            Pair("channel_id", authorIds),
            Pair("search_word", searchWord),
            Pair("golosovoi_poisk", if (voiceFlag) "yes" else null)
        )
    )

    /**
     * index is sent as an Int under search_position, and resourceUrl is sent as given under
     * click_link.
     */
    class SearchClickChannelVideoEvent(
        searchWord: String,
        index: Int,
        resourceUrl: String,
        voiceFlag: Boolean,
    ) : SearchAnalyticsEvent(
        name = "search_click_link_block",
        additionalParams = arrayOf(
            Pair("search_word", searchWord),
            Pair("search_position", index),
            Pair("click_link", resourceUrl),
            Pair("type", if (voiceFlag) "voice" else "text")
        )
    )

    /**
     * golosovoi_poisk is always "yes" here, since the event only reports a voice-search tap inside
     * a channel.
     */
    class ChannelVoiceSearchClick(authorIds: String) : SearchAnalyticsEvent(
        name = "click_search",
        additionalParams = arrayOf(
            Pair("source", "channel"),
            Pair("channel_id", authorIds),
            Pair("golosovoi_poisk", "yes")
        )
    )
}
