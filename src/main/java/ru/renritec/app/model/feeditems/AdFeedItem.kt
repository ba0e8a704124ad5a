package ru.renritec.app.model.feeditems

import java.io.Serializable

import ru.renritec.app.network.style.CellStyle
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource

class AdFeedItem(
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
    position: Int?
) : FeedItem(feedSource, cellStyle, null, position), Serializable {

    /**
     * Ad items have no unique id; this always returns null.
     */
    override fun uniqueId(): Nothing? = null

}
