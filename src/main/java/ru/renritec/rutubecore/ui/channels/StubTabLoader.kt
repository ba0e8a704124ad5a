/*
 * Serves a fixed list of feed items as a tab loader that never fetches anything. The constructor
 * copies the given items, and every load or load-more call ends at once through finishLoad.
 * finishLoad publishes a Result built from those items and the pending value held in a lazily
 * created state delegate, then passes an empty list to the callback. applyParams and setState
 * store that pending value, and applyParams also finishes a load and then, on the main dispatcher,
 * passes the items to the delegate's setResult.
 */
package ru.renritec.rutubecore.ui.channels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.network.tab.main.ObservableTabLoader.LoaderState
import ru.renritec.rutubecore.network.tab.main.ObservableTabLoaderStateDelegate
import ru.renritec.rutubecore.network.tab.main.TabLoader
import ru.renritec.showcase.data.model.feed.RtFeedSource

class StubTabLoader(items: List<FeedItem>) : TabLoader {
    override val items = mutableListOf<FeedItem>()

    /**
     * Created on first access, and every member that touches state shares this one delegate.
     */
    private val stateDelegate = lazy { ObservableTabLoaderStateDelegate() }

    init {
        this.items.addAll(items)
    }

    override val state: StateFlow<LoaderState>
        get() = stateDelegate.value.stateFlow.asStateFlow()

    override fun hasMoreItems(): Boolean = false

    override fun reset() {
        stateDelegate.value.clearPending()
    }

    override fun applyParams(value: Any?, notify: Boolean) {
        stateDelegate.value.pendingResult = value
        finishLoad({ list ->
            CoroutineScope(Dispatchers.Main).launch {
                // Suspends once before the delegate is updated; by then finishLoad has already set
                // its Result.
                yield()
                val d = stateDelegate.value
                d.setResult(items, list ?: emptyList())
            }
        }, notify)
    }

    override val sources: List<RtFeedSource>
        get() = emptyList()

    override fun isLoading(): Boolean = false

    override fun loadItems(onFinish: (List<FeedItem>) -> Unit) {
        finishLoad({ onFinish(it.orEmpty()) }, needAnimate = false)
    }

    override fun cancelLoading() {
        // do nothing
    }

    override fun releaseState() {
        // do nothing
    }

    fun finishLoad(onFinish: (List<FeedItem>?) -> Unit, needAnimate: Boolean) {
        val d = stateDelegate.value
        // The new-items list is always empty, so callers get an empty list: loadItems hands
        // onFinish an empty list even when the loader holds three items.
        d.stateFlow.value = LoaderState.Result(items, emptyList(), d.pendingResult)
        onFinish(emptyList())
    }

    override suspend fun awaitItems(): List<FeedItem> {
        return items
    }

    // ITabLoader's names for the members above (as the tree's DefaultTabLoaderExt gives them).
    override val isWorking: Boolean
        get() = isLoading()

    override fun haveMore(): Boolean = hasMoreItems()

    override fun hasLiveItems(): Boolean = false

    override suspend fun getItemsAsync(): List<FeedItem> = awaitItems()

    override fun loadMoreItems(onFinish: (List<FeedItem>?) -> Unit) {
        finishLoad(onFinish, needAnimate = false)
    }

    override fun loadMoreItems(skipCache: Boolean, onFinish: (List<FeedItem>?) -> Unit) {
        finishLoad(onFinish, needAnimate = false)
    }

    /** [value] becomes the pending result, as in [applyParams]; [reset] resets the loader first. */
    override fun setState(value: Any?, reset: Boolean) {
        if (reset) {
            reset()
        }
        stateDelegate.value.pendingResult = value
    }
}
