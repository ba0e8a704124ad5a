package ru.renritec.rutubecore.model.feeditems

import java.io.Serializable
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.common.showcase.ui.common.loader.SourceLoader
import ru.renritec.common.showcase.ui.common.style.CellStyle

/**
 * Base feed item with its feed source and cell style
 */
abstract class FeedItem(
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
    @Transient
    val sourceLoaderFrom: SourceLoader? = null,
    position: Int? = null,
    product: Int? = null
) : Serializable {

    private companion object {
        /**
         * The base class has its own fixed serialization id, independent of subclasses.
         */
        private const val serialVersionUID: Long = 0
    }

    val feedSource: RtFeedSource? = feedSource

    var cellStyle = cellStyle

    /**
     * Position and product are mutable and take no part in equality.
     */
    var position = position

    var product = product

    /**
     * The feed section the item stands in; set by whoever builds the section's items, null when the
     * item stands in none.
     */
    var section: FeedItemSection? = null

    abstract fun uniqueId(): String?

    override fun equals(other: Any?): Boolean {
        // Equality rests only on uniqueId(); an item whose id is null equals no item, itself
        // included.
        return other != null && other is FeedItem && uniqueId() != null && uniqueId() == other.uniqueId()
    }
}
