package feeditems

import java.io.Serializable
import ru.renritec.common.showcase.ui.common.loader.SourceLoader
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult

/**
 * A video of the watch history feed (written from the rutubecore FeedPresenter's call: a removed
 * history video is found by its resource's video id), in the form of the other resource items.
 */
class WatchHistoryFeedItem(
    resource: RtResourceResult,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
    sourceLoaderFrom: SourceLoader? = null,
    product: Int? = null,
) : DefaultFeedItem(resource, feedSource, cellStyle, sourceLoaderFrom, product), Serializable {

    private companion object {
        private const val serialVersionUID = 0L
    }
}
