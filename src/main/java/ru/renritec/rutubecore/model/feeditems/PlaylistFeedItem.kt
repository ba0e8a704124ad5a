/*
 * Feed cell holding a playlist model, whose id is taken from the model's string form.
 */
package ru.renritec.rutubecore.model.feeditems

import ru.renritec.common.showcase.ui.common.loader.SourceLoader
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.showcase.data.model.feed.RtFeedSource
import unnamed.Playlist
import java.io.Serializable

class PlaylistFeedItem(
    val model: Playlist?,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
    sourceLoaderFrom: SourceLoader? = null,
    product: Int? = null,
) : FeedItem(
    feedSource = feedSource,
    cellStyle = cellStyle,
    sourceLoaderFrom = sourceLoaderFrom,
    product = product
), Serializable {

    companion object {
        private const val serialVersionUID = 0L
    }

    /**
     * A null model gives "null", and two playlists with equal string forms get the same id.
     */
    override fun uniqueId(): String {
        return model.toString()
    }
}
