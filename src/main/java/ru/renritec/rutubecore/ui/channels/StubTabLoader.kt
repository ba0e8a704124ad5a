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

/**
 * Serves a fixed item list: nothing more can load, and loadMore returns the same list.
 */
class StubTabLoader(items: List<FeedItem>) : TabLoader {
    private val items = mutableListOf<FeedItem>()

    private val stateDelegate = lazy { ObservableTabLoaderStateDelegate() }

    init {
        // Copies the elements, so later changes to the caller's list are not seen here.
        this.items.addAll(items)
    }

    override val state: StateFlow<LoaderState>
        get() = stateDelegate.value.mutableState.asStateFlow()

    override fun canLoadMore(): Boolean = false

    override fun clear() {
        stateDelegate.value.reset()
    }

    override fun setResult(value: Any?, notify: Boolean) {
        stateDelegate.value.result = value
        finishLoad({ list ->
            CoroutineScope(Dispatchers.Main).launch {
                // Lets other queued main-thread work run before items are appended.
                yield()
                val d = stateDelegate.value
                d.appendItems(items, list ?: emptyList())
            }
        }, notify)
    }

    override fun getFeedSources(): List<RtFeedSource> = emptyList()

    override fun getItems(): List<FeedItem> = items

    override fun isRefreshing(): Boolean = false

    override fun load(onFinish: (List<FeedItem>) -> Unit) {
        finishLoad({ onFinish(it.orEmpty()) }, needAnimate = false)
    }

    override fun onClear() {
        // do nothing
    }

    override fun release() {
        // do nothing
    }

    fun finishLoad(onFinish: (List<FeedItem>?) -> Unit, needAnimate: Boolean) {
        val d = stateDelegate.value
        // State becomes Loaded with the last stored result before the callback runs.
        d.mutableState.value = LoaderState.Loaded(d.result)
        // Always passes an empty list; needAnimate is ignored.
        onFinish(emptyList())
    }

    override suspend fun loadMore(): List<FeedItem> {
        return items
    }
}
