/*
 * Fetches a live schedule and splits it into one tab per local calendar day, each backed by an
 * in-memory loader. load sends the schedule request, stores the items and fires the optional
 * onScheduleLoaded hook. It then builds the tabs through AsyncRunner and publishes them before
 * passing the tab list to the caller. handleTabs sorts the items by start time and fills
 * itemsByDay, which the per-day loaders later read, while getCurrentItemIndex scans scheduleItems
 * for items already started today.
 */
package ru.renritec.app.network.tab.inner

import android.content.Context
import java.util.Collections
import java.util.UUID
import ru.renritec.app.R
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.LiveScheduleFeedItem
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.app.network.style.CellStyle
import ru.renritec.app.network.tab.first.BaseTabLoader
import ru.renritec.app.network.tab.main.PositionedTabContent
import ru.renritec.app.network.tab.main.TabLoader
import ru.renritec.app.utils.AsyncRunner
import ru.renritec.app.utils.TimeFormatParams
import ru.renritec.app.utils.TimeFormatter
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedResponse
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.schedule.RtScheduleRequest
import ru.renritec.rutubeapi.network.request.schedule.RtScheduleResponse
import ru.renritec.rutubeapi.network.request.schedule.ScheduleItem

class TabsLoaderSchedule(
        private val context: Context,
        url: String,
        networkExecutor: RtNetworkExecutor,
        auth: AuthorizationManager
) : BaseTabLoader(url, networkExecutor, auth) {

    private val TAG by lazy { TabsLoaderSchedule::class.java.simpleName }
    /**
     * Maps a local day number (days since the epoch after adding the time-zone offset) to that
     * day's feed items; written by handleTabs and read by each tab loader.
     */
    private val itemsByDay = mutableMapOf<Long, MutableList<FeedItem>>()

    /**
     * Holds the raw schedule after a response, then the start-sorted list once handleTabs runs.
     */
    var scheduleItems: List<ScheduleItem>? = null
    private var onScheduleLoaded: (() -> Unit)? = null

    override fun load(listener: (tabs: List<Tab>?, response: RtFeedResponse?) -> Unit) {
        cancelPendingRequest()
        requestTag = UUID.randomUUID().toString()
        executor.execute(RtScheduleRequest(url, auth), object : AbstractRequestListener<RtScheduleResponse>() {
            override fun onError(response: RtScheduleResponse) {
                listener.invoke(null, null)
            }

            override fun onSuccess(successResponse: RtScheduleResponse) {
                // Everything below runs only when the response carries a schedule.
                successResponse.schedule?.let {
                    scheduleItems = successResponse.schedule
                    // The hook fires while scheduleItems still holds the unsorted list, before
                    // handleTabs sorts it.
                    onScheduleLoaded?.invoke()
                    AsyncRunner.runAsync(
                            { handleTabs(successResponse.schedule, successResponse.title) },
                            { tabs ->
                                tabs?.let { publishTabs(tabs) }
                                // Tab order follows the LinkedHashMap, so days arrive in ascending
                                // order; a null result passes null tabs.
                                listener.invoke(tabs?.keys?.toList(), null)
                            }
                    )
                }
            }
        })
    }

    fun setOnScheduleLoaded(onScheduleLoaded: (() -> Unit)?) {
        this.onScheduleLoaded = onScheduleLoaded
    }

    /**
     * Returns the number of items that start today (local time) at or before now, minus one, or -1
     * when none have started. Example: today's items start at 10:00, 12:00 and 15:00 and it is
     * 13:00, so two match and the result is 1.
     */
    private fun getCurrentItemIndex(): Int {
        var currentIndex = -1
        if (scheduleItems != null) {
            val items = scheduleItems?.size
            
            if (items != 0) {
                scheduleItems?.forEach {

                    val currentTime = System.currentTimeMillis() + TimeFormatter.getTimeZoneOffset()
                    // start is given in seconds
                    val startTime = (it.start ?: -1) * 1000 + TimeFormatter.getTimeZoneOffset()
                    // The divisor is 86,400,000 ms per day, because the times calls bind tighter
                    // than the division; integer division then gives the day number. A null start
                    // counts as -1 seconds.
                    val startDays = startTime / 1000.times(60).times(60).times(24)
                    val currentTimeInDays = currentTime / 1000.times(60).times(60).times(24)

                    if (startDays == currentTimeInDays && startTime <= currentTime) {
                        ++currentIndex
                    }
                }
            }
        }

        return currentIndex
    }

    private fun handleTabs(scheduleItems: List<ScheduleItem>?, dayOfWeek: String): LinkedHashMap<Tab, TabLoader>? {
        val tabs = LinkedHashMap<Tab, TabLoader>()
        // Uses the same day numbering as the itemsByDay keys, so a tab's day can be compared with
        // today.
        val currentDay = (System.currentTimeMillis() + TimeFormatter.getTimeZoneOffset()) / 1000 / 60 / 60 / 24
        var tab: Tab
        var lastTabId = -1L
        var tabTitle: String

        // compareValues orders items with a null start before all others.
        val sortedItems = scheduleItems?.asSequence()?.sortedWith(StartTimeComparator<ScheduleItem>())
        this.scheduleItems = sortedItems?.toList()
        sortedItems!!.asIterable().forEach { scheduleItem ->

            val timeInDays = (((scheduleItem.start
                    ?: -1) * 1000 + TimeFormatter.getTimeZoneOffset()) / 1000 / 60 / 60 / 24)

            // The item title is the start time in hours and minutes; the response title is passed
            // in as dayOfWeek.
            val itemTitle = TimeFormatter.format((scheduleItem.start ?: -1) * 1000, TimeFormatParams.HOURS_MINS)
            val feedItem = LiveScheduleFeedItem(scheduleItem.title, scheduleItem.description, itemTitle, scheduleItem.video, scheduleItem.start, dayOfWeek, null, CellStyle.LiveScheduleCard)
            this.itemsByDay.getOrPut(timeInDays) { mutableListOf() }.add(feedItem)

            // Because the items are sorted, each day number appears in one run, so every day gets
            // exactly one tab, in ascending order.
            if (timeInDays != lastTabId) {

                val currentTabTitle = TimeFormatter.format((scheduleItem.start
                        ?: -1) * 1000, TimeFormatParams.DATE_OF_MONTH)

                // Today's tab uses the localized today label; other days show their date of month.
                tabTitle = when (timeInDays) {
                    currentDay -> context.getString(R.string.live_tabs_header_today)
                    else -> currentTabTitle
                }

                val tabSubtitle = TimeFormatter.format((scheduleItem.start
                        ?: -1) * 1000, TimeFormatParams.DAY_OF_WEEK)

                tab = Tab(timeInDays.toString(), timeInDays, Tab.TabType.schedule, null, timeInDays.toString(), tabSubtitle, tabTitle, null)
                tabs[tab] = object : TabLoader, PositionedTabContent {

                    private val items: MutableList<FeedItem> = Collections.synchronizedList(mutableListOf())
                    override val sources: List<RtFeedSource>
                        get() = emptyList()
                    private val dayIndex = timeInDays
                    override val isToday = timeInDays == currentDay

                    override var isLoading = false

                    override fun clear() {
                        items.clear()
                    }

                    override val isReady: Boolean
                        get() = true

                    override fun isEmpty(): Boolean {
                        return items.isEmpty()
                    }

                    override fun getItems(): List<FeedItem> {
                        return items
                    }

                    override fun loadItems(onFinish: (List<FeedItem>) -> Unit) {
                        // The list is cleared first, so a call made while loading leaves it empty
                        // and returns an empty list.
                        items.clear()

                        if (isLoading) {
                            onFinish.invoke(arrayListOf())
                            return
                        }

                        isLoading = true
                        // Items come from the shared itemsByDay map; a day with no entry yields an
                        // empty list, and the caller receives a copy.
                        val feedItemList = itemsByDay[dayIndex] ?: listOf()
                        items.addAll(feedItemList)
                        isLoading = false
                        onFinish.invoke(ArrayList(items))
                    }

                    override fun getActualItemPosition(indexCallback: (Int?) -> Unit) {
                        AsyncRunner.runAsync(
                                { getCurrentItemIndex() },
                                { currentItemIndex ->
                                    val validIndex = currentItemIndex ?: -1
                                    val listSize = itemsByDay[dayIndex]?.size ?: 0
                                    // The index is kept only if it fits this day's list. Example:
                                    // with 3 items, index 2 is returned and index 3 becomes -1.
                                    indexCallback(if (listSize - 1 < validIndex) -1 else validIndex)
                                }
                        )
                    }
                }

                lastTabId = timeInDays
            }
        }

        return tabs
    }

    /**
     * Casts both arguments to ScheduleItem, so it works only on schedule items; any other type
     * throws ClassCastException.
     */
    class StartTimeComparator<T> : Comparator<T> {
        override fun compare(firstItem: T, secondItem: T): Int {
            return compareValues((firstItem as ScheduleItem).start, (secondItem as ScheduleItem).start)
        }
    }
}
