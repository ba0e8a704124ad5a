/*
 * Produces a single live-video card for the source's object id. It first fetches the video
 * description. If no schedule is held yet, it then fetches the stream schedule, looks up the entry
 * for the current time on a background thread to pick a title, and builds a LiveVideoFeedItem. The
 * schedule set persists across loads, while stopAndClear resets only the card. A failed step still
 * ends in a card built from whatever was obtained. Description and schedule requests share
 * currentRequestId, so starting a new load cancels whichever one is pending.
 */
package ru.renritec.rutubecore.network.source

import java.util.TreeSet
import java.util.UUID
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.schedule.RtScheduleRequest
import ru.renritec.rutubeapi.network.request.schedule.ScheduleItem
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionRequest
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.feeditems.LiveVideoFeedItem
import ru.renritec.rutubecore.utils.doInBackground

class LiveVideoSourceLoader(source: RtFeedSource,
                            executor: RtNetworkExecutor,
                            auth: AuthorizationManager
) : BaseSourceLoader(source, executor, auth) {

    override fun loadNextPage(skipCache: Boolean, onFinish: (List<FeedItem>?) -> Unit) {
        // When haveMore is false the caller gets an empty list rather than null, and no request is
        // made.
        if (!haveMore()) {
            onFinish.invoke(arrayListOf())
            return
        }

        stopLoading()

        val id = source.object_id
        var videoDescriptionResponse: RtVideoDescriptionResponse? = null
        // Every path ends here. It builds the card from the description, which may be null, and
        // the last computed title, then sets the source to non-inline with order number zero.
        val resultCallback = {
            currentRequestId = null
            feedItem = LiveVideoFeedItem(
                videoDescriptionResponse,
                    source,
                cellStyle = RtApp.component.cellStylesProvider.liveCard(),
                    liveTitle = lastLiveTitle
                )
            source.inline_widget = false
            source.order_number = 0

            val result = listOf(feedItem!!)
            onFinish.invoke(result)
        }
        if (id != null) {
            val request = RtVideoDescriptionRequest(id, "")
            request.cacheMode = if (skipCache) RtCacheMode.NONE else RtCacheMode.FULL
            currentRequestId = executor.execute(request) {
                response ->
                if (response != null && response.isSuccess) {
                    videoDescriptionResponse = response
                }
                // A schedule loaded earlier is reused and is not cleared by stopAndClear, so only
                // the first load of this loader fetches it.
                if (scheduleTree.isNotEmpty()) {
                    doInBackground({ computeTitle() }, { resultCallback() })
                } else {

                    loadScheduleLiveVideo(id) {
                        schedule ->
                        if (schedule != null) {
                            scheduleTree.addAll(schedule)
                        }
                        // The title is still computed if the schedule request failed, and
                        // computeTitle then keeps the previous title.
                        doInBackground({ computeTitle() }, { resultCallback() })
                    }
                }
            }
        } else {
            resultCallback()
        }
    }

    override fun haveMore(): Boolean {
        return !needsAuth() && feedItem == null
    }

    override fun isInline(): Boolean = false

    private var feedItem: LiveVideoFeedItem? = null

    public override fun getLoadedItems(): List<FeedItem> {
        return listOfNotNull(feedItem)
    }

    private fun stopLoading() {
        if (currentRequestId != null) {
            executor.cancelRequest(currentRequestId!!)
            currentRequestId = null
        }
    }

    override fun stopAndClear() {
        super.stopAndClear()
        stopLoading()
        feedItem = null
    }

    override fun getPlaylist(): List<DefaultFeedItem> = emptyList()


    @Suppress("Unchecked_cast")
    private fun loadScheduleLiveVideo(
        videoId: String,
        scheduleCallback: (List<ScheduleItem>?) -> Unit
    ) {
        // The base URL is concatenated as is, so with id abc the path ends in
        // livestream/video/schedule/abc only if the endpoint URL ends with a slash.
        val scheduleUrl = executor.endpoint.getUrl() + "livestream/video/schedule/$videoId"
        val sessionId = UUID.randomUUID().toString()
        val request = RtScheduleRequest(scheduleUrl, sessionId)
        // A null response passes a null schedule to the callback.
        currentRequestId = executor.execute(request) { response ->
            scheduleCallback(response?.schedule)
        }
    }


    /**
     * A sorted set, so floor can find the nearest entry for a given time.
     */
    private var scheduleTree = TreeSet<ScheduleItem>()
    private var lastLiveTitle = ""

    private fun computeTitle() {
        // When no entry matches, the previous title is kept, and it starts empty.
        lastLiveTitle = findContaining(System.currentTimeMillis())?.title ?: lastLiveTitle
    }

    private fun findContaining(checkValue: Long): ScheduleItem? {
        // For example, 90500 ms becomes 90 seconds. The probe item uses that value for both
        // arguments, and floor returns the greatest entry not above it under ScheduleItem's
        // ordering, or null.
        val seconds = checkValue / 1000L
        return scheduleTree.floor(ScheduleItem(seconds, seconds))
    }
}
