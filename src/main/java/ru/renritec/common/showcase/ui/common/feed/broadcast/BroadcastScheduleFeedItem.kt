package ru.renritec.common.showcase.ui.common.feed.broadcast

import ru.renritec.common.showcase.ui.common.loader.SourceLoader
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult

/**
 * A broadcast schedule item of a feed (written from its callers): the inline source loader makes
 * it for the broadcast schedule container style from a resource holding only its upcoming
 * schedule items; the schedule manager attaches it and its view shows it.
 */
class BroadcastScheduleFeedItem(
    resource: RtResourceResult,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
    sourceLoaderFrom: SourceLoader? = null,
    product: Int? = null,
) : DefaultFeedItem(resource, feedSource, cellStyle, sourceLoaderFrom, product)
