/*
 * Feed item holding one schedule entry's optional title, description, local time, video, start
 * time and stream title.
 */
package ru.renritec.app.model.feeditems

import java.io.Serializable

import kotlin.random.Random

import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.schedule.ScheduleVideo

class LiveScheduleFeedItem(
    val title: String? = null,
    val description: String? = null,
    val timeLocal: String? = null,
    val video: ScheduleVideo? = null,
    val liveStart: Long? = null,
    val liveStreamTitle: String? = null,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle
) : FeedItem(feedSource, cellStyle), Serializable {

    private val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
    /**
     * Ten random characters from a 62-character pool, made once per instance, so the id ignores
     * the schedule fields and differs between otherwise equal items.
     */
    val uniqueId = (1..10)
        .map {
            Random.nextInt(0, charPool.size).let { charPool[it] }
        }
        .joinToString("")

    override fun uniqueId(): String = uniqueId

}
