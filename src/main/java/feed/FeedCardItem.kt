// The market card feed item, written from its caller CardViewHolder (card title and image, the settings' title-hidden flag).
package feed

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * A card of a market feed: what it shows (cardInfo) and how (settings). Two cards are the same
 * item when they show the same image and title.
 */
class FeedCardItem(
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
    private val cardInfo: CardInfo?,
    private val settings: Settings?
) : FeedItem(feedSource, cellStyle) {

    fun cardInfo(): CardInfo? = cardInfo

    fun settings(): Settings? = settings

    override fun uniqueId(): String? = cardInfo?.let { "${it.imageUrl()}|${it.title()}" }

    class CardInfo(private val title: String?, private val imageUrl: String?) : java.io.Serializable {
        fun title(): String? = title
        fun imageUrl(): String? = imageUrl
    }

    class Settings(private val appearance: Appearance?) : java.io.Serializable {
        fun appearance(): Appearance? = appearance
    }

    /** A null isTitleHidden keeps the title visible. */
    class Appearance(private val isTitleHidden: Boolean?) : java.io.Serializable {
        fun isTitleHidden(): Boolean? = isTitleHidden
    }
}
