/*
 * Runs a video search scoped to one channel and publishes the screen's state through a single view
 * state flow that the UI observes. The query text is built from on-screen keyboard keys or set by
 * voice input, and a search key press or a direct call starts the search. A search builds a
 * one-page feed source URL from the encoded query and the optional author filter, loads it with a
 * tabs loader, and stores the non-empty inline sections as results, or shows a general error alert
 * when loading fails. The author id from setAuthorId is shared state that goes into the search URL
 * and into each tracker call, so it should be set before searching. A click converts the feed item
 * to a video, tracks it, and opens the player with the payload list as the playlist.
 */
package ru.renritec.app.ui.fragment.search.channel

import ru.renritec.rutubecore.ui.adapter.feed.tv.channelSearch.ChannelSearchCellView
import ru.renritec.rutubecore.model.feeditems.tv.ChannelSearchFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import java.net.URLEncoder
import keyboard.BackspaceKey
import unnamed.ClearItem as ClearKey
import unnamed.TextProvider as KeyboardKey
import unnamed.SearchItem as SearchKey
import unnamed.SpaceKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.app.network.tab.ChannelSearchTabsLoader
import ru.renritec.app.model.feeditems.InlineFeedItem
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.alert.AlertType
import ru.renritec.app.ui.fragment.search.channel.analytics.ChannelSearchEventTracker
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.common.showcase.ui.common.feed.BaseResourcePresenter
import ru.renritec.common.showcase.ui.common.feed.BaseResourceView
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.showcase.data.model.feed.RtFeedSource

class ChannelSearchCellPresenter(
    feedItem: FeedItem
) : BaseResourcePresenter<BaseResourceView>(feedItem), KoinComponent {

    private val router: Router by inject()
    private val networkClient: NetworkClient by inject()
    private val authorizationManager: AuthorizationManager by inject()
    private val eventTracker: ChannelSearchEventTracker by inject()
    private val renritecHostProvider: RenritecHostProvider by inject()

    /**
     * Every mutation copies the current value, so fields a method does not name keep their
     * previous values.
     */
    private val mutableViewState: MutableStateFlow<ChannelSearchViewState> =
        MutableStateFlow(ChannelSearchViewState())
    val viewState: StateFlow<ChannelSearchViewState>
        get() = mutableViewState.asStateFlow()

    /**
     * Null means no author filter in the URL, and null is passed to the tracker.
     */
    private var authorId: String? = null

    override fun onAttachView(view: BaseResourceView) {
        // Only a ChannelSearchFeedItem is bound; any other item leaves the view untouched.
        val item = feedItem as? ChannelSearchFeedItem ?: return
        (view as? ChannelSearchCellView)?.setItem(item)
    }

    fun getSearchResults(searchQuery: String) {
        // searchStringFrom is left as is, so the results event reports where the last input came
        // from.
        mutableViewState.value = mutableViewState.value.copy(isLoading = true, searchString = searchQuery)

        val tabLoader = createTabLoader(searchQuery)

        tabLoader.loadMoreItems(false) { feedItems ->
            if (feedItems == null) {
                // On failure the query text is reset to the searched query, while the success
                // branch keeps whatever text is current.
                mutableViewState.value = mutableViewState.value.copy(isLoading = false, searchString = searchQuery)
                router.toAlert(AlertType.GENERAL_ERROR)
            } else {
                // Only inline sections that actually contain videos count as results
                val videos = feedItems.filterIsInstance<InlineFeedItem>()
                    .filter { it.innerFeedItems.isNotEmpty() }

                eventTracker.sendOnSearchResultsEvent(
                    videos,
                    authorId,
                    searchQuery,
                    viewState.value.searchStringFrom
                )

                // An empty list means the search found nothing, unlike null, which means no search
                // has run or the results were cleared.
                mutableViewState.value = mutableViewState.value.copy(isLoading = false, results = videos)
            }
        }
    }

    private fun createTabLoader(searchQuery: String): ChannelSearchTabsLoader {
        // Only the first page is requested, and the page number also serves as the order number.
        val pageNumber = 1
        // For example, "cat videos" becomes "cat+videos", because URLEncoder encodes spaces as
        // plus signs.
        val query = URLEncoder.encode(searchQuery, "UTF-8")
        // With authorId "42" this is "&author_ids=42"; with null it is an empty string.
        val authorIds = authorId?.let { "&author_ids=$it" }.orEmpty()
        // The path is appended directly to the host, so the host value must end with a slash; the
        // page size is fixed at 20.
        val url = "${renritecHostProvider.renritecHost}search/video/?query=${query}${authorIds}&limit=${20}"
        val responses = mutableListOf(
            RtFeedSource(pageNumber, orderNumber = pageNumber, url = url)
        )
        return ChannelSearchTabsLoader(
            responses,
            networkClient,
            authorizationManager,
            renritecHostProvider
        )
    }

    /**
     * feedItem must be a DefaultFeedItem, or the cast throws.
     */
    fun onFeedItemClicked(feedItem: FeedItem, payload: Any? = null, position: Int) {
        val video = (feedItem as DefaultFeedItem).toRtVideo(renritecHostProvider.renritecHost)

        // The click is tracked before the validity check, so null or invalid videos are still
        // reported, with a null hash when conversion fails.
        eventTracker.sendVideoClickEvent(
            video?.videoHash,
            position,
            authorId,
            viewState.value.searchString,
            viewState.value.searchStringFrom
        )

        if (video == null || !video.isValid()) return
        // Payload items that fail conversion are dropped, and a payload that is not a list gives
        // an empty playlist.
        router.openPlayer(video, (payload as? List<DefaultFeedItem>)?.mapNotNull {
            it.toRtVideo(renritecHostProvider.renritecHost)
        }.orEmpty())
    }

    fun onKeyPressed(key: KeyboardKey, isUpperCase: Boolean) {
        // Every key edits this local copy, which is written back once at the end.
        var searchString = viewState.value.searchString

        when (key) {
            is SpaceKey -> {
                searchString = searchString + " "
            }

            is ClearKey -> {
                searchString = ""
            }

            is BackspaceKey -> {
                // Empty text stays empty; "abc" becomes "ab".
                searchString =
                    (if (searchString.isEmpty()) null else searchString.dropLast(1)) ?: ""
            }

            is SearchKey -> {
                // Blank text such as "  " starts no search; the search key leaves the text
                // unchanged.
                if (!searchString.isBlank()) {
                    getSearchResults(searchString)
                }
            }

            else -> {
                // The key's text in the current case (the obfuscated s_2.z helper, as Key.handleCaseMode).
                searchString =
                    searchString + if (isUpperCase) key.text.uppercase() else key.text.lowercase()
            }
        }

        // This runs after any search the search key started, and it marks the source as KEYBOARD
        // even after voice input; whether the results event sees that depends on when the loader's
        // callback runs.
        mutableViewState.value = mutableViewState.value.copy(
            searchString = searchString,
            searchStringFrom = SearchFrom.KEYBOARD
        )
    }

    fun hideKeyboard() {
        mutableViewState.value = mutableViewState.value.copy(isKeyboardVisible = false)
    }

    fun showKeyboard() {
        mutableViewState.value = mutableViewState.value.copy(isKeyboardVisible = true)
    }

    fun sendStartVoiceSearchEvent() {
        eventTracker.sendStartVoiceSearchEvent(authorId)
    }

    fun sendStopVoiceSearchEvent() {
        eventTracker.sendStopVoiceSearchEvent(authorId)
    }

    /**
     * Only later searches and events use the new id.
     */
    fun setAuthorId(id: String) {
        this.authorId = id
    }

    fun showRationaleDialog() {
        mutableViewState.value = mutableViewState.value.copy(isRationaleDialogOpened = true)
    }

    fun hideRationaleDialog() {
        mutableViewState.value = mutableViewState.value.copy(isRationaleDialogOpened = false)
    }

    fun clearResults() {
        // isLoading is untouched, so a search still in flight sets results again when its callback
        // runs.
        mutableViewState.value = mutableViewState.value.copy(searchString = "", results = null)
    }

    fun setSearchString(query: String) {
        // This sets the text without searching; the caller must start the search.
        mutableViewState.value = mutableViewState.value.copy(
            searchString = query,
            searchStringFrom = SearchFrom.VOICE
        )
    }
}
