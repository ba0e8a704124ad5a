/*
 * Feed item holding a source, cell style and position; it passes null as the base's third argument
 * and reports no unique id.
 */
package ru.renritec.app.model.feeditems

import java.io.Serializable

import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.showcase.data.model.feed.RtFeedSource

class AdFeedItem(
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
    position: Int?
) : FeedItem(feedSource, cellStyle, null, position), Serializable {

    override fun uniqueId(): Nothing? = null

}
