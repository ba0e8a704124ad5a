/*
 * Feed item that passes its feed source and cell style straight to FeedItem and reports the same
 * fixed unique id for every instance.
 */
package ru.renritec.app.model.feeditems

import java.io.Serializable

import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.showcase.data.model.feed.RtFeedSource

class TabAlterFeedItem(feedSource: RtFeedSource?, cellStyle: CellStyle) : FeedItem(feedSource, cellStyle), Serializable {

    override fun uniqueId(): String? {
        return "10011"
    }

}
