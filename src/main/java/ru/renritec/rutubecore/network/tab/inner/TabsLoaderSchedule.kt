/*
 * Fetches a live schedule that covers several days, splits its items into local calendar days and
 * builds one schedule tab per day. Each tab is paired with a ScheduleDailyDummyTabLoader that
 * receives the day index and this loader. setScheduleUrl decides what the next load does: an
 * unchanged URL with cached tabs means the stored items are reprocessed without a request, and a
 * new URL drops the cache and forces a fetch. Every handleTabs run rewrites the shared
 * treeOfScheds, scheduleMap and currentTabId.
 */
package ru.renritec.rutubecore.network.tab.inner

import android.content.Context
import android.text.format.DateUtils
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedResponse
import ru.renritec.rutubeapi.network.request.schedule.RtScheduleRequest
import ru.renritec.rutubeapi.network.request.schedule.RtScheduleResponse
import ru.renritec.rutubeapi.network.request.schedule.ScheduleItem
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.app.model.feeditems.LiveScheduleFeedItem
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.tab.first.TabsLoaderBase
import ru.renritec.rutubecore.network.tab.main.ITabLoader
import ru.renritec.rutubecore.network.tab.main.ScheduleDailyDummyTabLoader
import ru.renritec.rutubecore.utils.TimeFormatParams
import ru.renritec.rutubecore.utils.doInBackground
import ru.renritec.rutubecore.utils.formatTimeStampToParts
import ru.renritec.rutubecore.utils.getTimeZoneDeltaInMs
import ru.renritec.rutubecore.utils.timeRangeToPercentage
import java.util.Locale
import java.util.TreeSet
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class TabsLoaderSchedule(
    private val context: Context,
    url: String,
    networkExecutor: RtNetworkExecutor,
    auth: AuthorizationManager,
) : TabsLoaderBase(url, networkExecutor, auth) {

    private val TAG: String by lazy {
        TabsLoaderSchedule::class.java.simpleName
    }

    private var externalSessionId: String? = null

    /**
     * When this value is non-null, it is sent with the request in place of the random per-load
     * session id.
     */
    fun prepareExternalSession(externalSessionId: String?) {
        this.externalSessionId =  externalSessionId
    }

    override fun load(listener: (List<Tab>?, RtFeedResponse?) -> Unit) {
        stopLoading()
        this.sessionId = UUID.randomUUID().toString()

        // The reuse path applies only when setScheduleUrl was last called with the current URL and
        // tabs are cached. The items are rebuilt against the current time so that progress and the
        // current day are refreshed, while the cached tab map is returned as it is.
        if (scheduleUrl == scheduleUrlPrev && loadedTabs != null){
            doInBackground(action = {
                handleTabs(treeOfScheds.toList(), "", skipTabCreation = true)
            }, {
                listener(it?.keys?.toList(), null)
            })
            return
        }

        val request = RtScheduleRequest(scheduleUrl, externalSessionId ?: sessionId)
        networkExecutor.execute(
            request,
            object : AbstractRequestListener<RtScheduleResponse>() {
                override fun onSuccess(successResponse: RtScheduleResponse) {
                    if (successResponse.schedule != null) {
                        doInBackground(action = {
                            handleTabs(successResponse.schedule, successResponse.title)
                        }, {
                            // Only a non-null result replaces the cached tabs, but the listener is
                            // called either way.
                            it?.also { loadedTabs = it }
                            listener(it?.keys?.toList(), null)
                        })
                    }
                }

                override fun onError(response: RtScheduleResponse) {
                    listener(null, null)
                }
            })
    }

    private var scheduleUrl: String = url
    private var scheduleUrlPrev: String = ""

    /**
     * Passing the same URL records it as the previous one, which allows reuse. Passing a new URL
     * clears the cached tabs and stores the old URL, so the two values differ and the next load
     * goes to the network.
     */
    fun setScheduleUrl(url: String) {
        if (scheduleUrl == url) {
            scheduleUrlPrev = url
        } else {
            clearLastData()
            scheduleUrlPrev = scheduleUrl
            scheduleUrl = url
        }
    }

    private val treeOfScheds = TreeSet<ScheduleItem>()

    val scheduleMap = LinkedHashMap<Long, MutableList<LiveScheduleFeedItem>>()

    private val currentTabId = AtomicLong(-1L)

    fun getCurrentTabId() = currentTabId.get()

    private fun clearLastData() {
        // Sets the field to null and then empties the old map, so any other holder of that map
        // also sees it empty.
        loadedTabs.also { loadedTabs = null }?.clear()
    }

    private fun handleTabs(items: List<ScheduleItem>?, title: String?, skipTabCreation: Boolean = false): LinkedHashMap<Tab, ITabLoader>? {
        val now = System.currentTimeMillis()
        // Local day index is (epoch ms + zone offset) / day length. For example, with a +3h offset
        // (10,800,000), now = 19000 days + 80,000,000 ms becomes 90,800,000 ms past day 19000,
        // which gives day 19001.
        currentTabId.set((now + getTimeZoneDeltaInMs()) / DateUtils.DAY_IN_MILLIS)
        treeOfScheds.clear()
        scheduleMap.clear()
        items?.let { treeOfScheds.addAll(it) }

        // Sorting by start makes the insertion order of scheduleMap chronological, so the tabs
        // below come out in day order.
        items?.asSequence()?.sortedBy { it.start }?.forEach { schedItem ->
            // расписание приходит сразу на несколько дней, разбиваем его на дни
            val dayStampWithTz = ((schedItem.start ?: -1) * 1000 + getTimeZoneDeltaInMs()) / DateUtils.DAY_IN_MILLIS

            // Schedule start and stop are in seconds, so they are multiplied by 1000 before any
            // millisecond arithmetic.
            scheduleMap.getOrPut(dayStampWithTz, { mutableListOf() })
                .add(
                    LiveScheduleFeedItem(
                        title = schedItem.title,
                        description = schedItem.description,
                        timeLabel = formatTimeStampToParts((schedItem.start ?: -1) * 1000, TimeFormatParams.HOURS_MINS),
                        previewUrl = schedItem.video,
                        startTimestamp = schedItem.start,
                        endTimestamp = schedItem.stop,
                        progress = timeRangeToPercentage(schedItem.start?.times(1000), schedItem.stop?.times(1000), now)?.toInt(),
                        scheduleTitle = title,
                        actionUrl = null,
                        cellStylesItem = RtApp.component.cellStylesProvider.liveScheduleCard(),
                    )
                )
        }

        // The reuse path refreshes scheduleMap only and hands back the cached tab map unchanged.
        if (skipTabCreation) {
            return loadedTabs
        }

        val result = LinkedHashMap<Tab, ITabLoader>()
        scheduleMap.keys.forEach { stamp ->
            val fixedStamp = stamp * DateUtils.DAY_IN_MILLIS - getTimeZoneDeltaInMs()
            val dayLabel = formatTimeStampToParts(fixedStamp, TimeFormatParams.DAY_OF_MONTH_TRIM_ZERO)
            val dayOfWeek = formatTimeStampToParts(fixedStamp, TimeFormatParams.DAY_OF_WEEK).uppercase(Locale.getDefault())
            stamp.toString().run {
                // Both the tab id and the footer are the day index as text.
                Tab(
                    id = this,
                    stamp,
                    type = Tab.TabType.schedule,
                    footer = stamp.toString(),
                    title = dayOfWeek,
                    subTitle = dayLabel,
                )
            }.also {
                result[it] = ScheduleDailyDummyTabLoader(stamp, this)
            }
        }

        return result
    }
}
