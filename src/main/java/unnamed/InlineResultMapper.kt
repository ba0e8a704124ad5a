// Maps a page of an inline source's results to feed items for InlineSourceLoader; written from its caller.
package unnamed

import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult

class InlineResultMapper(private val source: RtFeedSource) {

    /**
     * One feed item per result in the [style] of the source, skipping results not meant for the app; a positive
     * innerProduct wins over [relatedProduct]. [autoPlay] is taken for the inline player and changes no item.
     */
    @Suppress("UNUSED_PARAMETER")
    fun map(results: List<RtResourceResult>, style: CellStyle, autoPlay: Boolean, relatedProduct: Int): List<FeedItem> =
        results.filter { it.extraParams?.noMobileApp != true }.map {
            DefaultFeedItem(it, source, style, product = it.getInnerProduct().takeIf { product -> product > 0 } ?: relatedProduct)
        }
}
