package playlist

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult

/**
 * A video row of a TV playlist feed: the playlist's resource for the video, the feed source it was
 * loaded from, its cell style and the product it belongs to (0 when none). Written from its
 * callers: the playlist loaders build it from each loaded resource, the playlist video cell reads
 * the video and the id.
 */
class PlaylistVideoItem(
    val video: RtResourceResult,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
    product: Int,
) : FeedItem(feedSource, cellStyle, product = product) {

    /** The id of the video's resource */
    fun getUniqueId(): String = video.uniqueId()

    override fun uniqueId(): String = getUniqueId()
}
