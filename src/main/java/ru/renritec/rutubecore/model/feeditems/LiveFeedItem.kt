/*
 * Feed item for a live entry with an optional video and a mutable author id.
 */
package ru.renritec.rutubecore.model.feeditems

import java.io.Serializable
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.common.showcase.ui.common.style.CellStyle

class LiveFeedItem(feedSource: RtFeedSource?,
                   cellStyle: CellStyle,
                   val video: RtVideo? = null,
                   var authorId: Int? = null): FeedItem(feedSource = feedSource, cellStyle = cellStyle), Serializable {

    /**
     * Every instance returns the same fixed id, whatever its video or author.
     */
    override fun uniqueId() = "1110"

}
