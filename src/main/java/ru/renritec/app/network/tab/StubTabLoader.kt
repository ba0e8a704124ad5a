package ru.renritec.app.network.tab

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.rutubecore.network.tab.main.ITabLoader
import ru.renritec.rutubecore.network.tab.main.ObservableTabLoader
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * Serves a fixed list of items with no loading or paging, so both getters return the same list.
 */
class StubTabLoader(private val items: List<FeedItem>): ITabLoader {
    override fun getItems(): List<FeedItem> {
        return items
    }

    override suspend fun getItemsAsync(): List<FeedItem> {
        return items
    }

    /**
     * Neither overload ever calls onFinish, so a caller waiting on it gets no callback.
     */
    override fun loadMoreItems(skipCache: Boolean, onFinish: (List<FeedItem>) -> Unit) {}
    override fun loadMoreItems(onFinish: (List<FeedItem>) -> Unit) {}
    override fun getSources() = emptyList<RtFeedSource>()
    override fun loadMoreItemsCompatible(skipCache: Boolean, requestObject: Any?) {}
    override fun stopAndClearCompatible() {}
    /**
     * A new flow is returned on every call, and it only ever holds Empty.
     */
    override fun observe(): StateFlow<ObservableTabLoader.State> {
        return MutableStateFlow(ObservableTabLoader.State.Empty)
    }

    override fun isWorking(): Boolean = false
    override fun haveMore(): Boolean = false
    override fun hasLiveItems(): Boolean = false
}
