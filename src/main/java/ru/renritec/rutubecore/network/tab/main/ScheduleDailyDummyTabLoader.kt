/*
 * Serves one schedule tab from the in-memory TabsLoaderSchedule.scheduleMap without paging or
 * sources, so haveMore and isWorking stay false. loadMoreItems clones the tab's items on a
 * background thread. loadMoreItemsCompatible drives the shared state delegate behind observe(),
 * moving it to loading and then to a result. getActualItemPosition counts, off the main thread,
 * how many of today's items have already started.
 */
package ru.renritec.rutubecore.network.tab.main

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.LiveScheduleFeedItem
import ru.renritec.rutubecore.network.tab.inner.TabsLoaderSchedule
import ru.renritec.rutubecore.utils.doInBackground
import ru.renritec.rutubecore.utils.timeZoneDeltaInMs

// Заглушка: отдаёт расписание из TabsLoaderSchedule без сетевых запросов.
class ScheduleDailyDummyTabLoader(
    private val tabId: Long,
    private val tabsLoaderSchedule: TabsLoaderSchedule
) : ITabLoader, ITabSchedule {

    /**
     * Holds the state flow that observe() exposes; only loadMoreItemsCompatible moves it.
     */
    private val stateDelegate by observableTabLoaderStateDelegate()

    override fun observe(): StateFlow<ObservableTabLoader.State> {
        return stateDelegate.state
    }

    override fun loadMoreItems(onFinish: (List<FeedItem>) -> Unit) {
        loadMoreItems(false, onFinish)
    }

    /**
     * skipCache has no effect here. Each item is cloned with one shared timestamp, so the whole
     * batch uses the same time, and a missing tab yields an empty list.
     */
    override fun loadMoreItems(skipCache: Boolean, onFinish: (List<FeedItem>) -> Unit) {
        doInBackground(backgroundFunction = {
            val currentTimeMillis = System.currentTimeMillis()
            tabsLoaderSchedule.scheduleMap[tabId]
                .orEmpty()
                .map { it.clone(currentTimeMillis) }
        }, onFinish = { result -> onFinish(result ?: emptyList()) })
    }

    /**
     * The request object is stored before the loading state is set, so it is in place when the
     * result arrives.
     */
    override fun loadMoreItemsCompatible(skipCache: Boolean, requestObject: Any?) {
        stateDelegate.resultRequestObject = requestObject
        stateDelegate.setLoadingState()
        loadMoreItems(skipCache) { result ->
            if (result == null) {
                stateDelegate.setErrorState()
            } else {
                stateDelegate.setResult(result, result)
            }
        }
    }

    override fun stopAndClearCompatible() {
        // не нужно
    }

    override fun isWorking(): Boolean {
        return false
    }

    override fun haveMore(): Boolean {
        return false
    }

    /**
     * Returns the stored items themselves, not the clones that loadMoreItems hands out.
     */
    override fun getItems(): List<FeedItem> {
        return tabsLoaderSchedule.scheduleMap[tabId].orEmpty()
    }

    override fun getSources(): List<RtFeedSource> {
        return emptyList()
    }

    override fun isCurrent(): Boolean {
        return tabId == tabsLoaderSchedule.currentTabId
    }

    /**
     * Drops an index that does not fit the current tab's list. With three items, index 1 is passed
     * on, but index 3 gives -1. An empty or missing list lets only -1 through.
     */
    override fun getActualItemPosition(indexCallback: (Int) -> Unit) {
        doInBackground(
            backgroundFunction = { getActualIndexItem() },
            onFinish = { position ->
                val activePosition = position ?: -1
                indexCallback(
                    if ((tabsLoaderSchedule.scheduleMap[tabsLoaderSchedule.currentTabId]?.size
                            ?: 0) - 1 >= activePosition
                    ) activePosition else -1
                )
            })
    }

    // Индекс айтема текущего дня, который сейчас в эфире (-1, если ни один ещё не начался).
    private fun getActualIndexItem(): Int {
        // Shifting by timeZoneDeltaInMs makes day boundaries fall at local midnight rather than at
        // UTC midnight.
        val now = System.currentTimeMillis() + timeZoneDeltaInMs

        val dayInMillis = 24 * 60 * 60 * 1000L
        // Integer division numbers the days: with zero delta, 180,000,000 ms gives day 2.
        val day = now / dayInMillis

        val items = tabsLoaderSchedule.scheduleMap[day].orEmpty()
        var activeIdx = -1 // активный айтем еще не дошел

        // liveStart is in seconds. A null item or null start becomes -1, which falls before day 0
        // and is never counted.
        items.forEach { item ->
            val itemStarted = (item?.liveStart ?: -1) * 1000 + timeZoneDeltaInMs

            // With zero delta and now at 180,000,000, starts at 175,000 s and 178,000 s both fall
            // on day 2 and have begun, which gives 1. A start at 190,000 s has not begun yet.
            if (itemStarted / dayInMillis == day) {
                if (itemStarted <= now) {
                    activeIdx++ // индекс айтема, который сейчас эфирится
                }
            }
        }
        return activeIdx
    }

    override fun hasLiveItems(): Boolean {
        return true
    }
}
