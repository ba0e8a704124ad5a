/*
 * Feed item for a live video, with an optional description and a mutable current title.
 */
package ru.renritec.rutubecore.model.feeditems

import java.io.Serializable
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse
import ru.renritec.common.showcase.ui.common.style.CellStyle

class LiveVideoFeedItem(
    val description: RtVideoDescriptionResponse? = null,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
    var currentTitle: String? = null
) : FeedItem(feedSource = feedSource, cellStyle = cellStyle), Serializable {
    /**
     * Computed once at construction, so later changes to currentTitle leave it unchanged.
     */
    val uniqueId: String = getHash()

    private fun getHash() :String {
        // The id is the decimal sum of the style and source hash codes, using 0 for a null source:
        // hashes 7 and 5 give "12". The description is ignored.
        val result = feedSource?.hashCode() ?: 0
        return (cellStyle.hashCode() + result).toString()
    }
    override fun uniqueId() =uniqueId

}
