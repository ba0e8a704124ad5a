/*
 * Presenter for a live card: on attach it shows the channel, thumbnail and schedule, and
 * updateData later replaces the schedule from a JSON list. The first schedule entry becomes the
 * title, and the second becomes the next line as start time, a dot separator and its title.
 */
package ru.renritec.app.ui.adapter.feed.live

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.app.utils.TimeFormatParams
import ru.renritec.app.utils.TimeFormatter
import ru.renritec.rutubeapi.network.request.schedule.ScheduleItem

class LiveCardPresenter(feedItem: FeedItem, instanceState: HashMap<String, *>?) :
        BaseResourcePresenter<LiveCardView>(feedItem, instanceState) {

    private val TAG = LiveCardPresenter::class.java.simpleName

    /**
     * Null or short lists are handled: with no first entry the title stays unchanged, and with no
     * second entry the next line is cleared.
     */
    private fun updateSchedule(schedule: MutableList<ScheduleItem>?) {
        schedule?.firstOrNull()?.let {
            view?.setTitle(it.title.toString())
        }
        val next = schedule?.getOrNull(1)
        if (next != null) {
            try {
                // The start is in seconds, so 1700 s becomes 1,700,000 ms, and a missing start
                // becomes -1000 ms.
                val startTimeMs = (next.start ?: -1L) * 1000
                val time = TimeFormatter.format(startTimeMs, TimeFormatParams.HOURS_MINS)
                view?.setNext(time + "  \u22C5  " + next.title.toString())
            } catch (ex: Exception) {
                Log.e(TAG, ex.message)
            }
        } else {
            view?.setNext("")
        }
    }

    fun updateData(newData: String?) {
        // Null input is ignored and keeps the current schedule, and malformed JSON is logged and
        // also leaves it unchanged.
        if (newData == null) {
            return
        }
        try {
            val listType = object : TypeToken<MutableList<ScheduleItem>>() {}.type
            val list = Gson().fromJson<MutableList<ScheduleItem>>(newData, listType)

            val item = feedItem
            // The parsed list is stored on the resource so that a later attach redraws it.
            if (list != null && item is DefaultFeedItem) {
                item.resource.schedule = list
                updateSchedule(list)
            }
        } catch (ex: Exception) {
            Log.e(TAG, ex.message)
        }
    }

    override fun onAttachView(view: LiveCardView) {
        super.onAttachView(view)

        val item = feedItem
        if (item is DefaultFeedItem) {
            item.resource.videoTitle?.let {
                view.setChan(it)
            }

            item.resource.videoThumbnailUrl?.let {
                view.setImageUrl(it)
            }

            updateSchedule(item.resource.schedule)
        }
    }

}
