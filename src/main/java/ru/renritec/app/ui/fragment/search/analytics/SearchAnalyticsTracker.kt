/*
 * Turns search-screen and speech-recognition callbacks into analytics events. Nearly every handler
 * launches a coroutine on the class's own background scope and sends a SearchAnalyticsEvent
 * through IAnalyticsManager, often tagged with the user and install id strings read from that same
 * manager. Opening the speech window is also reported through the newer AnalyticsManager. On the
 * resource-click path, the clicked item's cell style decides which URL is reported, and the item's
 * position among items of the same style gives a 1-based index. That index is reused by the
 * recommendation-video event.
 */
package ru.renritec.app.ui.fragment.search.analytics

import ru.renritec.app.manager.analytics.MainAppAnalyticsLogger

import ru.renritec.common.showcase.ui.common.style.CellStylesProvider

import ru.renritec.rutubecore.analytics.getValidAuthorId

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.renritec.rutubecore.model.ResourceClickInfo as ResourceInfo

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.app.manager.analytics.search.SpeechToSearchEnterAnalyticEvent
import ru.renritec.app.ui.fragment.search.SearchScreenArgs
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestion
import ru.renritec.mutliplatform.shared.search.suggestions.SuggestionsType

import ru.renritec.rutubecore.manager.analytics.SourceFrom

import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionError

import events.SpeechRecognitionEventHandler

class SearchAnalyticsTracker internal constructor(
    private val analytics: IAnalyticsManager,
    private val analyticsManager: AnalyticsManager
) : SearchAnalyticEventsHandler, SpeechRecognitionEventHandler, KoinComponent {

    /**
     * Runs on the Default dispatcher, so events are sent off the caller's thread and separate
     * calls may finish in any order.
     */
    private val analyticsScope = CoroutineScope(Dispatchers.Default)

    /**
     * Resolved lazily from Koin on first access; only the channel-search click path uses it.
     */
    private val mainAppAnalyticsLogger: MainAppAnalyticsLogger by inject()

    /**
     * Supplies the cell style values that clicked items are compared against with equals.
     */
    private val cellStyleProvider: CellStylesProvider by inject()

    private fun DefaultFeedItem.getChannelUrl(): String {
        // Yields the resource's site URL, or an empty string when there is none, so callers always
        // get a non-null value.
        return resource.getSiteUrl() ?: run { resource.getSiteUrl() }.orEmpty()
    }

    override fun onMicButtonClicked(channelId: String?) {
        analyticsScope.launch {
            // Both events go out from the same coroutine, MicClick first. The channel id may be
            // null when the search is not scoped to a channel.
            analytics.sendEvent(SearchAnalyticsEvent.MicClick(analytics.userIdString, analytics.installIdString))

            // Переход в окно распознавания речи
            analyticsManager.trackEvent(SpeechToSearchEnterAnalyticEvent(channelId))
        }
    }

    override fun onSettingsButtonClicked() {
        analyticsScope.launch {
            analytics.sendEvent(
                SearchAnalyticsEvent.MicAccessSettingsClick(
                    analytics.userIdString, analytics.installIdString,
                )
            )
        }
    }

    override fun onCloseButtonClicked(searchWord: String) {
        analyticsScope.launch {
            analytics.sendEvent(
                SearchAnalyticsEvent.VoiceSearchCloseClick(
                    analytics.userIdString, analytics.installIdString, searchWord
                )
            )
        }
    }

    override fun onSearch(
        searchWord: String,
        voiceSearchInUse: Boolean,
        searchArgs: SearchScreenArgs,
        onClickActionSearch: Boolean,
    ) {
        analyticsScope.launch {
            // A catalog-wide search always sends a started event. A channel search sends one only
            // when it came from the explicit search action or from voice. For example,
            // onClickActionSearch = false and voiceSearchInUse = false gives null, and nothing is
            // sent.
            val startedEvent = when (searchArgs) {
                is SearchScreenArgs.All -> SearchAnalyticsEvent.SearchStartedEvent(
                    searchWord, voiceSearchInUse
                )

                is SearchScreenArgs.Channel -> if (onClickActionSearch || voiceSearchInUse) {
                    SearchAnalyticsEvent.ChannelSearchStartedEvent(
                        searchWord,
                        voiceSearchInUse,
                        searchArgs.authorIds,
                    )
                } else {
                    null
                }
            }
            if (startedEvent != null) {
                analytics.sendEvent(startedEvent)
            }
        }
    }

    override fun onSearchFiltersClick() {
        // Unlike the other handlers, this sends on the caller's thread without launching a
        // coroutine.
        analytics.sendEvent(
            SearchAnalyticsEvent.SearchFiltersClickEvent(analytics.userIdString, analytics.installIdString)
        )
    }

    override fun onVoiceSearchClicked(searchArgs: SearchScreenArgs) {
        analyticsScope.launch {
            // The channel variant carries the searched channel's author ids. The catalog variant
            // has no payload.
            val voiceSearchEvent = when (searchArgs) {
                is SearchScreenArgs.All -> SearchAnalyticsEvent.VoiceSearchClick
                is SearchScreenArgs.Channel -> SearchAnalyticsEvent.ChannelVoiceSearchClick(
                    searchArgs.authorIds
                )
            }
            analytics.sendEvent(voiceSearchEvent)
        }
    }

    override fun onRecognitionError(errorEvent: SpeechRecognitionError) {
        analyticsScope.launch {
            // The error is reported by its name string, together with the user and install ids.
            analytics.sendEvent(
                SearchAnalyticsEvent.SpeechSearchError(
                    analytics.userIdString, analytics.installIdString, errorEvent.name
                )
            )
        }
    }

    override fun onFilterChanged(added: String, duration: String) {
        analyticsScope.launch {
            analytics.sendEvent(
                SearchAnalyticsEvent.SearchFilterAppliedEvent(
                    analytics.userIdString,
                    analytics.installIdString,
                    added,
                    duration
                )
            )
        }
    }

    override fun onClearClick() {
        analyticsScope.launch {
            analytics.sendEvent(
                SearchAnalyticsEvent.SearchClearClick(analytics.userIdString, analytics.installIdString)
            )
        }
    }

    override fun onSearchResourceClicked(
        resourceInfo: ResourceInfo?,
        searchWord: String,
        voiceSearchInUse: Boolean,
        searchArgs: SearchScreenArgs,
        feedItems: List<FeedItem>?,
    ) {
        analyticsScope.launch {
            val itemType = resourceInfo?.feedItem?.cellStyle
            // Picks the reported URL by cell style. Video feed gives the suitable video URL,
            // channel search gives the site URL, channel gives the absolute URL, and any other
            // style gives null. The hard casts require the feed item to be a DefaultFeedItem for
            // these three styles; otherwise the cast throws inside the coroutine.
            val itemUrl = when (itemType) {
                cellStyleProvider.videoFeed() -> {
                    val item = resourceInfo?.feedItem as DefaultFeedItem
                    item.resource.getSuitableVideoUrl()
                }
                cellStyleProvider.channelSearch() -> {
                    // Besides choosing the URL, a channel-search click also logs navigation to
                    // that channel with source Search.
                    mainAppAnalyticsLogger
                        .logChannelNavigate((resourceInfo?.feedItem as? DefaultFeedItem)?.getValidAuthorId().toString(), SourceFrom.Search)
                    (resourceInfo?.feedItem as DefaultFeedItem).getChannelUrl()
                }
                cellStyleProvider.channel() -> (resourceInfo?.feedItem as DefaultFeedItem).resource.getAbsoluteUrlString()
                else -> null
            }

            // Position of the clicked item among the feed items of the same cell style
            val feedItemIndex = resourceInfo?.index?.let {
                // Example: feedItems = [video A, channel B, video C] with index 2 picks C.
                // Filtering to video cells gives [A, C], so the result is 1. An index out of range
                // or a null list makes the result null.
                val feedItem = feedItems?.getOrNull(it.toInt())
                feedItems?.filter { it.cellStyle == feedItem?.cellStyle }?.indexOfFirst { it == feedItem }
                    .takeIf { it != -1 }
            }
            // Converts to a 1-based position. A missing position stays null and is later sent as
            // -1.
            val analyticIndex = feedItemIndex?.let { it + 1 }
            // The channel-click event is sent only for catalog-wide search on a channel cell. A
            // null URL is sent as an empty string.
            if (searchArgs is SearchScreenArgs.All && resourceInfo?.feedItem?.cellStyle == cellStyleProvider.channel()) {
                analytics.sendEvent(
                    SearchAnalyticsEvent.SearchClickChannelVideoEvent(
                        searchWord,
                        analyticIndex ?: -1,
                        itemUrl.orEmpty(),
                        voiceSearchInUse
                    )
                )
            }
            // Called for every click. The helper launches its own coroutine and decides by itself
            // whether anything is sent.
            handleSearchRecommendationVideoClick(resourceInfo, analyticIndex)
        }
    }

    /**
     * Not part of the handler interfaces; callers invoke it directly when a query is deleted from
     * history.
     */
    fun onSearchRequestRemovedFromHistory(searchWord: String) {
        analyticsScope.launch {
            analytics.sendEvent(
                SearchAnalyticsEvent.SearchHistoryDel(
                    analytics.userIdString,
                    analytics.installIdString,
                    searchWord
                )
            )
        }
    }

    private fun handleSearchRecommendationVideoClick(
        resourceInfo: ResourceInfo?, eventIndex: Int?
    ) {
        analyticsScope.launch {
            // Only recommended videos (items of the search recommendations source) in a video feed
            // cell count here. Other cells send nothing.
            if (resourceInfo?.feedItem?.cellStyle == cellStyleProvider.videoFeed()
                && resourceInfo?.feedItem?.feedSource?.isSearchRecommendationSource == true
            ) {
                // A missing position is reported as -1.
                analytics.sendEvent(SearchAnalyticsEvent.SearchRecommendationVideoClick(position = eventIndex
                    ?: -1))
            }
        }
    }

    fun trackAutocompleteClick(item: SearchSuggestion, position: Int, searchQuery: String) {
        analyticsScope.launch {
            analytics.sendEvent(
                when (item.type) {
                    SuggestionsType.VIDEO -> SearchAnalyticsEvent.SearchHistoryClick(
                        analytics.userIdString,
                        analytics.installIdString,
                        searchQuery
                    )

                    else -> SearchAnalyticsEvent.SearchSuggestClick(
                        analytics.userIdString,
                        analytics.installIdString,
                        searchQuery,
                        position.toString()
                    )
                }
            )
        }
    }

    override fun onSearchRecommendationResult() {
        analyticsScope.launch {
            // Has no payload and no user or install ids, unlike most events here.
            analytics.sendEvent(SearchAnalyticsEvent.SearchRecommendationResult)
        }
    }

    /**
     * Maps true to 1 and false to 0.
     */
    private fun Boolean.toInt(): Int {
        return if (this) 1 else 0
    }
}
