/*
 * Turns channel search actions into analytics events sent through two channels. Every method sends
 * a parameter map to AnalyticsProvider under the SEARCH_CHANNEL screen name. The search results
 * method also tracks a SearchResultsEvent.SuccessSearch through AnalyticsManager. Nullable ids and
 * positions are passed into the maps as they arrive.
 */
package ru.renritec.app.ui.fragment.search.channel.analytics

import action.ActionValue
import key.ParamKey
import ru.renritec.app.manager.analytics.AnalyticsProvider
import unnamed.EventParam
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.ui.fragment.search.channel.SearchFrom
import ru.renritec.app.ui.fragment.search.results.analytics.SearchResultsEvent
import section.FeedSection
import ru.renritec.app.model.feeditems.FeedItem
import feed.VideoItem
import screen.ScreenName

internal class ChannelSearchEventTrackerImpl(
    private val analyticsProvider: AnalyticsProvider,
    private val analyticsManager: AnalyticsManager,
) : ChannelSearchEventTracker {

    override fun sendOnSearchResultsEvent(
        videos: List<FeedItem>?,
        authorId: String?,
        searchString: String,
        searchFrom: SearchFrom,
    ) {
        // Only the first FeedSection in the list is read, and only its VideoItem entries with a
        // non-null video id are kept. For example, [banner, section(video "a", other item, video
        // with null id), section(video "b")] yields ["a"]. A null list, or one with no section,
        // yields an empty list.
        val ids = videos
            ?.filterIsInstance<FeedSection>()
            ?.firstOrNull()
            ?.items
            ?.mapNotNull { (it as? VideoItem)?.video?.id }
            ?: emptyList()
        // An empty id list marks the search as failed for the provider event. It does not stop the
        // SuccessSearch event below.
        val actionValue = if (ids.isEmpty()) {
            ActionValue.SHOW_FAIL
        } else {
            ActionValue.SHOW_SUCCESS
        }
        // Maps the input method to the context label for SuccessSearch. The when is an expression,
        // so a new SearchFrom value will not compile until it gets a branch here.
        val event = when (searchFrom) {
            SearchFrom.KEYBOARD -> "tekstovyi_poisk"
            SearchFrom.VOICE -> "golosovoi_poisk"
        }
        // VIDEO_ID carries the whole id list, possibly empty, rather than a single id. FROM uses
        // the enum's value string, not its name.
        analyticsProvider.send(
            screenName = ScreenName.SEARCH_CHANNEL,
            parameters = mapOf(
                EventParam(ParamKey.ACTION, actionValue),
                EventParam(ParamKey.CHANNEL_ID, authorId),
                EventParam(ParamKey.SEARCH_WORD, searchString),
                EventParam(ParamKey.VIDEO_ID, ids),
                EventParam(ParamKey.FROM, searchFrom.value)
            )
        )
        // Sent after the provider event on every call, whatever actionValue was chosen.
        analyticsManager.trackEvent(SearchResultsEvent.SuccessSearch(
            eventContext = event,
            searchPhrase = searchString
        ))
    }

    override fun sendStartVoiceSearchEvent(authorId: String?) {
        analyticsProvider.send(
            screenName = ScreenName.SEARCH_CHANNEL,
            parameters = mapOf(
                EventParam(ParamKey.ACTION, ActionValue.CLICK_VOICE_SEARCH),
                EventParam(ParamKey.CHANNEL_ID, authorId),
            )
        )
    }

    override fun sendStopVoiceSearchEvent(authorId: String?) {
        analyticsProvider.send(
            screenName = ScreenName.SEARCH_CHANNEL,
            parameters = mapOf(
                EventParam(ParamKey.ACTION, ActionValue.CLICK_VOICE_SEARCH_STOP),
                EventParam(ParamKey.CHANNEL_ID, authorId),
            )
        )
    }

    override fun sendVideoClickEvent(
        videoId: String?,
        position: Int?,
        authorId: String?,
        searchString: String,
        searchFrom: SearchFrom,
    ) {
        // Same keys as the results event, plus LIST_POSITION. Here VIDEO_ID is the one clicked id,
        // and the ACTION is a plain CLICK.
        analyticsProvider.send(
            screenName = ScreenName.SEARCH_CHANNEL,
            parameters = mapOf(
                EventParam(ParamKey.ACTION, ActionValue.CLICK),
                EventParam(ParamKey.CHANNEL_ID, authorId),
                EventParam(ParamKey.SEARCH_WORD, searchString),
                EventParam(ParamKey.VIDEO_ID, videoId),
                EventParam(ParamKey.FROM, searchFrom.value),
                EventParam(ParamKey.LIST_POSITION, position)
            )
        )
    }
}
