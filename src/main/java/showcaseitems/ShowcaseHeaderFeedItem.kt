package showcaseitems

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.network.source.BaseSourceLoader
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * The showcase's own header row (its name and logo travel in [feedSource]), written from the TV
 * showcase presenter's call. Like the other decorative rows it has no id.
 */
class ShowcaseHeaderFeedItem(
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
    sourceLoaderFrom: BaseSourceLoader?,
) : FeedItem(feedSource, cellStyle, sourceLoaderFrom) {

    override fun uniqueId(): String? = null
}
