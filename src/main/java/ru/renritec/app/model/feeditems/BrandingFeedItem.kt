/*
 * Feed item carrying optional background banners, whose id is a random string made once per
 * instance.
 */
package ru.renritec.app.model.feeditems

import java.io.Serializable

import kotlin.random.Random

import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.rutubeapi.network.request.feed.RtBanner
import ru.renritec.showcase.data.model.feed.RtFeedSource

class BrandingFeedItem(
    val bgBanners: List<RtBanner>? = null,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle
) : FeedItem(feedSource, cellStyle), Serializable {

    private val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
    /**
     * Ten characters drawn from the 62 letters and digits, such as "aZ3k9QbT0x", so two items with
     * equal banners still get different ids.
     */
    val uniqueId = (1..10)
        .map {
            Random.nextInt(0, charPool.size).let { charPool[it] }
        }
        .joinToString("")

    override fun uniqueId(): String = uniqueId

}
