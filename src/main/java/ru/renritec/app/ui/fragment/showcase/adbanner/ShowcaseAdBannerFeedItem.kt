/*
 * Feed item that carries a banner's state, its optional communication and its position in the
 * source list. Its id comes from the feed source, or else from a process-wide strictly increasing
 * timestamp.
 */
package ru.renritec.app.ui.fragment.showcase.adbanner

import time.MonotonicClock

import ru.renritec.showcase.data.model.feed.RtFeedSource

import ru.renritec.app.ui.view.adbanner.AdBannerState
import ru.renritec.communicationpopup.base.domain.models.UserCommunication

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.style.CellStyle

class ShowcaseAdBannerFeedItem(
    val state: AdBannerState,
    val communication: UserCommunication?,
    val positionInSourceList: Int = 1,
    cellStyle: CellStyle,
    feedSource: RtFeedSource? = null,
) : FeedItem(feedSource, cellStyle) {

    /**
     * Uses the feed source's id when present.
     */
    val uniqueId: String = feedSource?.id?.toString() ?: run {
        // Falls back to a strictly increasing timestamp
        var nanoTime = System.nanoTime()
        // Example: if nanoTime reads 500 and lastTimestamp is 500, the id becomes 501, so items
        // made in the same tick still get distinct ids.
        val last = MonotonicClock.lastTimestamp
        if (nanoTime <= last) {
            nanoTime = last + 1
        }
        MonotonicClock.lastTimestamp = nanoTime
        nanoTime.toString()
    }

    override fun uniqueId(): String = uniqueId

    /**
     * Empty when there is no feed source or it has no orderNumber.
     */
    val shelfPosition: String
        get() = feedSource?.orderNumber?.toString() ?: ""
}
