package ru.renritec.rutubecore.model.feeditems

import ru.renritec.common.showcase.ui.common.loader.SourceLoader
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult

/**
 * A shorts item of a feed, made by the inline source loader for the shorts container style
 * (written from its callers, in the form of [RalratixFeedItem]); the liked-videos tab reads its
 * resource's availability.
 */
class ShortsFeedItem(
    val originType: String,
    resource: RtResourceResult,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
    sourceLoaderFrom: SourceLoader? = null,
    product: Int? = null,
) : DefaultFeedItem(resource, feedSource, cellStyle, sourceLoaderFrom, product) {

    /** How the cell lays out the item's picture. */
    enum class ImageOrientation { HORIZONTAL, VERTICAL }
}
