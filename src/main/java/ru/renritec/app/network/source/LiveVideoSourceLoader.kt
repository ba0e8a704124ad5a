/*
 * Loads a feed made of one live-stream item. It first requests the video description, then
 * requests the stream schedule on the first load only, finds the current programme title in the
 * background and builds the LiveVideoFeedItem. The loaded item, the cached schedule and the last
 * title live in fields. The pending request id is stored so that reset can cancel an unfinished
 * load.
 */
package ru.renritec.app.network.source

import java.util.UUID

import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.LiveVideoFeedItem
import ru.renritec.app.network.style.CellStyle
import ru.renritec.app.utils.AsyncRunner
import ru.renritec.app.utils.TimeFormatter
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.schedule.RtScheduleRequest
import ru.renritec.rutubeapi.network.request.schedule.RtScheduleResponse
import ru.renritec.rutubeapi.network.request.schedule.ScheduleItem
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionRequest
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse

class LiveVideoSourceLoader(
    source: RtFeedSource,
    executor: RtNetworkExecutor,
    auth: AuthorizationManager
) : FeedSourceLoader(source, executor, auth) {
    private var liveFeedItem: LiveVideoFeedItem? = null
    /**
     * Not cleared by reset, so a successful schedule fetch is reused by later loads.
     */
    private var schedule: List<ScheduleItem>? = null
    /**
     * Keeps the last matched title when no schedule entry covers the current time.
     */
    private var currentTitle: String = ""

    private fun updateCurrentTitle() {
        // The same offset is added to the start and stop times, so the comparisons stay
        // consistent.
        val currentTimeMillis = System.currentTimeMillis() + TimeFormatter.getTimeOffset()
        schedule?.let { schedule ->
            for (item in schedule) {
                // A missing start becomes -1000 ms plus the offset, which counts as already
                // started. A missing stop also lands before now, so that entry is skipped.
                val startTime = (item.start?.toLong() ?: -1) * 1000 + TimeFormatter.getTimeOffset()
                val stopTime = (item.stop?.toLong() ?: -1) * 1000 + TimeFormatter.getTimeOffset()
                // Не больше текущей точки времени, но ещё не закончилось
                if (startTime > currentTimeMillis || stopTime <= currentTimeMillis) {
                    continue
                }
                // The loop does not break, so the last matching entry wins. A null title keeps the
                // earlier one.
                currentTitle = item.title ?: currentTitle
            }
        }
    }

    private fun cancelPendingRequest() {
        getPendingRequestId()?.let {
            network.cancelRequest(it)
            setPendingRequestId(null)
        }
    }

    override fun getFeedItems(): List<FeedItem> {
        return listOfNotNull(liveFeedItem)
    }

    override fun getDefaultItems(): List<DefaultFeedItem> {
        return listOf()
    }

    override fun hasNothingToLoad(): Boolean {
        // True means idle with no item yet, which is the only state in which loadNextPage fetches.
        return !isLoading() && liveFeedItem == null
    }

    override fun reset() {
        super.reset()
        cancelPendingRequest()
        liveFeedItem = null
    }

    override fun loadNextPage(onFinish: (List<FeedItem>) -> Unit) {
        // A load is running or the item already exists, so an empty list is reported at once.
        if (!hasNothingToLoad()) {
            onFinish(ArrayList())
            return
        }
        cancelPendingRequest()
        var description: RtVideoDescriptionResponse? = null
        // Builds the item even when the description is still null and always delivers a one-item
        // list.
        val lastStep = {
            setPendingRequestId(null)
            liveFeedItem = LiveVideoFeedItem(
                description,
                source,
                CellStyle.LiveVideoCard,
                currentTitle
            )
            source.inline_widget = false
            source.order_number = 0
            onFinish(listOf(liveFeedItem!!))
        }
        // When there is no object id, lastStep runs directly with a null description.
        source.object_id?.let { liveVideoId ->
            setPendingRequestId(
                network.execute(
                    RtVideoDescriptionRequest(liveVideoId, "")
                ) { response: RtVideoDescriptionResponse? ->
                    if (response?.isSuccess() == true) {
                        // A failed response leaves the description null, but the load still
                        // finishes.
                        description = response
                    }
                    // Расписание запрашиваем однократно
                    if (schedule != null) {
                        AsyncRunner.runAsync({ updateCurrentTitle() }, { lastStep() })
                    } else {
                        val scheduleUrl =
                            network.getEndpoint().getUrl() + "livestream/video/schedule/" + liveVideoId
                        // Replaces the description request id, so cancelling targets the schedule
                        // request now in flight.
                        setPendingRequestId(network.execute(
                            RtScheduleRequest(scheduleUrl, UUID.randomUUID().toString()),
                            { response: RtScheduleResponse? ->
                                schedule = response?.schedule
                                AsyncRunner.runAsync({ updateCurrentTitle() }, { lastStep() })
                            }
                        ))
                    }
                }
            )
        } ?: lastStep()
    }

    /**
     * The single live item has no further pages.
     */
    override fun isPaginated(): Boolean {
        return false
    }
}
