package ru.renritec.rutubecore.model.feeditems

import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * A header or "show more" row the tab loaders put before a source's items (written from its
 * callers, in the form of the app's DecoratorFeedItem over this package's [FeedItem]). Some
 * loaders name the source [source], others sourceFeed.
 */
open class DecoratorFeedItem(
    source: RtFeedSource?,
    cellStyle: CellStyle,
    position: Int? = null,
    var highlighted: Boolean = false,
) : FeedItem(source, cellStyle, null, position) {

    constructor(
        sourceFeed: RtFeedSource?,
        cellStyle: CellStyle,
        position: Int?,
    ) : this(source = sourceFeed, cellStyle = cellStyle, position = position, highlighted = false)

    /**
     * A null id means this item never equals any item, itself included.
     */
    override fun uniqueId(): String? {
        return null
    }
}
