/*
 * Drives the channel search screen: one ChannelSearchViewState lives in a StateFlow, and every
 * method replaces it with a copy that changes only its own fields. Text comes from on-screen keys
 * or voice input. The Find key, or a direct getSearchResults call, builds a one-source loader for
 * the video search URL, filtered by author once setAuthorId has run, then publishes the non-empty
 * inline sections or opens an error alert. A clicked item becomes a video, opened through the
 * Router with the payload as its playlist, and analytics calls carry the author id and the query's
 * input source.
 */
package ru.renritec.app.ui.fragment.search.channel

import androidx.lifecycle.ViewModel

import java.net.URLEncoder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.renritec.app.network.tab.ChannelSearchTabsLoader
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.alert.AlertType
import ru.renritec.app.ui.fragment.search.channel.analytics.ChannelSearchEventTracker
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.InlineFeedItem
import ru.renritec.uikit.tv.keyboard.domain.Key
import ru.renritec.uikit.tv.keyboard.utils.handleCaseMode
import ru.renritec.uikit.tv.keyboard.utils.isBackspace
import ru.renritec.uikit.tv.keyboard.utils.isClear
import ru.renritec.uikit.tv.keyboard.utils.isFind
import ru.renritec.uikit.tv.keyboard.utils.isSpaceBar

class ChannelSearchViewModel(
    private val router: Router,
    private val endpoint: Endpoint,
    private val networkExecutor: RtNetworkExecutor,
    private val authorizationManager: AuthorizationManager,
    private val eventTracker: ChannelSearchEventTracker,
) : ViewModel() {

    /**
     * Single source of screen state; writers go through copy so fields they don't touch are kept.
     */
    private val mutableViewState: MutableStateFlow<ChannelSearchViewState> = MutableStateFlow(ChannelSearchViewState())
    /**
     * Stays null until setAuthorId is called; it scopes the search URL and goes into every
     * analytics event.
     */
    private var authorId: String? = null

    val viewState: StateFlow<ChannelSearchViewState>
        get() = mutableViewState.asStateFlow()

    fun getSearchResults(searchQuery: String) {
        // The query is stored here before loading, so the success branch below need not set it
        // again.
        mutableViewState.value = mutableViewState.value.copy(isLoading = true, searchString = searchQuery)
        createTabLoader(searchQuery).loadMoreItems { searchResults: List<FeedItem>? ->
            if (searchResults != null) {
                // Only inline sections that actually contain items are shown
                val inlineItems = searchResults.filterIsInstance<InlineFeedItem>()
                    .filter { feedItem -> feedItem.innerFeedItems.isNotEmpty() }
                // Analytics get only the filtered sections, so empty inline sections are not
                // reported.
                eventTracker.sendOnSearchResultsEvent(
                    resultItems = inlineItems,
                    authorId = authorId,
                    searchRequest = searchQuery,
                    searchStringFrom = viewState.value.searchStringFrom
                )
                mutableViewState.value = mutableViewState.value.copy(
                    isLoading = false,
                    searchResults = inlineItems
                )
            } else {
                // On failure the earlier results stay on screen; only loading is cleared before
                // the general error alert.
                mutableViewState.value = mutableViewState.value.copy(isLoading = false, searchString = searchQuery)
                router.toAlert(alertType = AlertType.GENERAL_ERROR)
            }
        }
    }

    fun onKeyPressed(key: Key, isUpperCase: Boolean) {
        val query = mutableViewState.value.searchString
        val searchString = when {
            key.isSpaceBar -> "$query "
            key.isClear -> ""
            // Backspace on an empty query leaves it empty, e.g. "ab" becomes "a" and "" stays "".
            key.isBackspace -> if (query.length > 0) query.dropLast(1) else ""
            // A blank query is left as is and no request is made; otherwise the search starts with
            // the current text, which is kept unchanged.
            key.isFind -> if (query.isBlank()) query else {
                getSearchResults(query)
                query
            }
            else -> query + key.handleCaseMode(isUpperCase)
        }
        // Every key press, Clear and Find included, marks the query as typed on the keyboard.
        mutableViewState.value = mutableViewState.value.copy(
            searchString = searchString,
            searchStringFrom = SearchFrom.KEYBOARD
        )
    }

    fun showKeyboard() {
        mutableViewState.value = mutableViewState.value.copy(showKeyboard = true)
    }

    fun hideKeyboard() {
        mutableViewState.value = mutableViewState.value.copy(showKeyboard = false)
    }

    fun onFeedItemClicked(
        feedItem: FeedItem,
        payload: Any? = null,
        position: Int
    ) {
        // The item must be a DefaultFeedItem or the cast throws; the click is tracked even when no
        // video can be built, with a null hash.
        val rtVideo = (feedItem as DefaultFeedItem).toRtVideo(endpoint.getUrl())
        eventTracker.sendVideoClickEvent(
            videoHash = rtVideo?.videoHash,
            videoPosition = position,
            authorId = authorId,
            searchRequest = viewState.value.searchString,
            searchStringFrom = viewState.value.searchStringFrom
        )
        // The player opens only for a non-null video that passes isValid.
        if (rtVideo != null && rtVideo.isValid()) {
            // A payload that isn't a List gives a null playlist; list entries must be
            // DefaultFeedItem, and those without a video are dropped.
            val playlist = (payload as? List<*>)?.map { it as DefaultFeedItem }?.mapNotNull { it.toRtVideo(endpoint.getUrl()) }?.let { ArrayList(it) }
            router.openPlayer(rtVideo, playlist)
        }
    }

    /**
     * Voice input only sets the text and tags its source as VOICE; it does not start a search.
     */
    fun setSearchString(query: String) {
        mutableViewState.value = mutableViewState.value.copy(
            searchString = query,
            searchStringFrom = SearchFrom.VOICE
        )
    }

    fun hideRationaleDialog() {
        mutableViewState.value = mutableViewState.value.copy(showRationaleDialog = false)
    }

    fun showRationaleDialog() {
        mutableViewState.value = mutableViewState.value.copy(showRationaleDialog = true)
    }

    /**
     * Clears text and results but keeps the input source and the keyboard and dialog flags.
     */
    fun clearResults() {
        mutableViewState.value = mutableViewState.value.copy(searchString = "", searchResults = null)
    }

    fun sendStartVoiceSearchEvent() {
        eventTracker.sendStartVoiceSearchEvent(authorId = authorId)
    }

    fun sendStopVoiceSearchEvent() {
        eventTracker.sendStopVoiceSearchEvent(authorId = authorId)
    }

    private fun createTabLoader(searchQuery: String): ChannelSearchTabsLoader {
        // Form encoding turns spaces into '+', so "cats dogs" is sent as "cats+dogs".
        val encodedSearchQuery = URLEncoder.encode(searchQuery, "UTF-8")
        // With no author id set, the filter is an empty string and the search isn't limited to one
        // author.
        val authorIdsFilter = authorId?.let {
            "&author_ids=$authorId"
        } ?: ""

        // For query "cats dogs" and author "42" this gives the base URL followed by
        // search/video/?query=cats+dogs&author_ids=42&limit=20.
        val dataUrl = with(networkExecutor.endpoint.getUrl()) {
            "${this}search/video/?query=${encodedSearchQuery}${authorIdsFilter}&limit=20"
        }

        // The URL goes into a single feed source, so the loader reads from this one source only.
        val audioFeedSource = RtFeedSource(
            1, null, null, 1, dataUrl, null,
            null, true, null, null, null
        )
        return ChannelSearchTabsLoader(listOf(audioFeedSource), networkExecutor, authorizationManager)
    }

    fun setAuthorId(id: String) {
        authorId = id
    }
}
