/*
 * Feed item with optional background banners; each instance gets a random ten-character
 * alphanumeric id when it is built.
 */
package ru.renritec.rutubecore.model.feeditems

import java.io.Serializable
import kotlin.random.Random
import ru.renritec.rutubeapi.network.request.feed.RtBanner
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.common.showcase.ui.common.style.CellStyle

class BrandingFeedItem(
    val bgBanners: List<RtBanner>? = null,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
) : FeedItem(feedSource = feedSource, cellStyle = cellStyle), Serializable {

    /**
     * This must stay above uniqueId, because initializers run in declaration order and uniqueId
     * reads this list.
     */
    private val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
    /**
     * The id draws from 62 characters, so two items with the same banners still get different ids.
     */
    val uniqueId: String = (1..10)
        .map { Random.nextInt(0, charPool.size).let { charPool[it] } }
        .joinToString("")

    override fun uniqueId() = uniqueId
}
