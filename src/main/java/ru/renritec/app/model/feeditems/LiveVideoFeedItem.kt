/*
 * Feed item for a video description with a changeable current title, whose id comes from its
 * source and style.
 */
package ru.renritec.app.model.feeditems

import java.io.Serializable

import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse

class LiveVideoFeedItem(
    val description: RtVideoDescriptionResponse? = null,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
    var currentTitle: String? = null
) : FeedItem(feedSource, cellStyle), Serializable {

    /**
     * Computed once at construction from the two hashes; for example 7 + 5 gives "12". Int
     * addition wraps on overflow, and description and title never affect it.
     */
    val uniqueId = getHash()

    private fun getHash(): String {
        return (feedSource.hashCode() + cellStyle.hashCode()).toString()
    }

    override fun uniqueId(): String = uniqueId

}
