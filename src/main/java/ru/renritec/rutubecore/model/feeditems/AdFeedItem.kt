/*
 * Feed item for an ad slot, built from a source, style and position with no payload.
 */
package ru.renritec.rutubecore.model.feeditems

import java.io.Serializable
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.common.showcase.ui.common.style.CellStyle

class AdFeedItem(
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
    position: Int?,
) : FeedItem(feedSource, cellStyle, null, position), Serializable {

    /**
     * Returns null, so ad items have no id.
     */
    override fun uniqueId() = null

}
