package ru.renritec.rutubecore.model.feeditems

import ru.renritec.common.showcase.ui.common.loader.SourceLoader
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult

/**
 * A Ralratix item of a feed, made by the inline source loader for the Ralratix cell style (written
 * from its callers). The root presenter opens it through its resource's embed URL.
 */
class RalratixFeedItem(
    val originType: String,
    resource: RtResourceResult,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
    sourceLoaderFrom: SourceLoader? = null,
    product: Int? = null,
) : DefaultFeedItem(resource, feedSource, cellStyle, sourceLoaderFrom, product)
