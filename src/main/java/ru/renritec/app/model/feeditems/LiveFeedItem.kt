/*
 * Feed item of just a source and cell style; every instance returns the same constant id, so
 * instances cannot be told apart by id.
 */
package ru.renritec.app.model.feeditems

import java.io.Serializable

import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.showcase.data.model.feed.RtFeedSource

class LiveFeedItem(feedSource: RtFeedSource?, cellStyle: CellStyle) :
    FeedItem(
        feedSource, cellStyle
    ), Serializable {

    override fun uniqueId(): String = "1110"

}
