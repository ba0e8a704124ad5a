/*
 * Serves a fixed list of feed items as a tab loader that never fetches: items and getItemsAsync
 * return the constructor list, paging calls do nothing, and it reports no sources, no more pages
 * and an Empty state.
 */
package ru.renritec.app.network.tab

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.network.tab.main.ITabLoader
import ru.renritec.rutubecore.network.tab.main.ObservableTabLoader
import ru.renritec.showcase.data.model.feed.RtFeedSource

class StubTabLoader(items: List<FeedItem>): ITabLoader {
    private val itemsList: List<FeedItem> = items

    override val items: List<FeedItem>
        get() {
            return itemsList
        }

    override suspend fun getItemsAsync(): List<FeedItem> {
        return itemsList
    }

    /**
     * Both overloads return without calling onFinish.
     */
    override fun loadMoreItems(skipCache: Boolean, onFinish: (List<FeedItem>?) -> Unit) {}
    override fun loadMoreItems(onFinish: (List<FeedItem>?) -> Unit) {}
    override val sources get() = emptyList<RtFeedSource>()
    fun loadMoreItemsCompatible(skipCache: Boolean, requestObject: Any?) {}
    fun stopAndClearCompatible() {}
    /**
     * Each read builds a new flow holding Empty, so readers get no shared instance.
     */
    override val state: StateFlow<ObservableTabLoader.LoaderState>
        get() {
            return MutableStateFlow(ObservableTabLoader.LoaderState.Empty)
        }

    /** The state is always Empty, so there is nothing to reset or set. */
    override fun reset() {}
    override fun setState(value: Any?, reset: Boolean) {}

    override val isWorking: Boolean get() = false
    /**
     * Returning false tells callers the fixed list is already complete.
     */
    override fun haveMore(): Boolean = false
    override fun hasLiveItems(): Boolean = false
}
