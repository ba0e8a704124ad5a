/*
 * Feed item without a resource, carrying only a source, style, position and a mutable highlighted
 * flag.
 */
package ru.renritec.app.model.feeditems

import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.common.showcase.ui.common.style.CellStyle

class DecoratorFeedItem(feedSource: RtFeedSource?,
                        cellStyle: CellStyle,
                        position: Int?,
                        var highlighted: Boolean = false
) : FeedItem(feedSource, cellStyle, null, position) {
    /**
     * Having no id, the base equals never reports two decorators as equal.
     */
    override fun uniqueId(): Nothing? {
        return null
    }
}
