/*
 * Feed cell for a video shown inside a playlist. It reuses DefaultFeedItem unchanged, apart from
 * switching off subscriber updates.
 */
package ru.renritec.rutubecore.model.feeditems

import ru.renritec.common.showcase.ui.common.loader.SourceLoader
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult
import java.io.Serializable

class PlaylistVideoFeedItem(
    resource: RtResourceResult,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
    sourceLoaderFrom: SourceLoader? = null,
    product: Int? = null,
) : DefaultFeedItem(
    resource = resource,
    feedSource = feedSource,
    cellStyle = cellStyle,
    sourceLoaderFrom = sourceLoaderFrom,
    product = product
), Serializable {

    /**
     * A fixed serialization version, so serialized items keep deserializing as long as the class
     * shape stays compatible.
     */
    companion object {
        private const val serialVersionUID = 0L
    }

    /**
     * Overrides the base value with false, the same as MyVideosFeedItem does.
     */
    override var isSupportUpdateSubscribers: Boolean = false
}
