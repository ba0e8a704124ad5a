package ru.renritec.app.ui.fragment.showcase.adbanner

import time.MonotonicClock

import source.CommunicationResponse

import ru.renritec.app.ui.view.adbanner.AdBannerState
import ru.renritec.communicationpopup.base.domain.models.UserCommunication

import ru.renritec.app.model.feeditems.FeedItem
import style.CellStyle

/**
 * Feed entry for the ad banner. The position defaults to 1 when not given.
 */
class ShowcaseAdBannerFeedItem(
    val state: AdBannerState,
    val communication: UserCommunication?,
    val positionInSourceList: Int = 1,
    cellStyle: CellStyle,
    feedSource: CommunicationResponse? = null,
) : FeedItem(feedSource, cellStyle) {

    /**
     * Uses the response id when present.
     */
    override val uniqueId: String = feedSource?.info()?.id()?.toString() ?: run {
        // Falls back to a strictly increasing timestamp
        var nanoTime = System.nanoTime()
        val last = MonotonicClock.lastTimestamp
        // If the clock has not advanced, e.g. nanoTime 100 with last 100, the id becomes 101.
        if (nanoTime <= last) {
            nanoTime = last + 1
        }
        MonotonicClock.lastTimestamp = nanoTime
        nanoTime.toString()
    }

    /**
     * Empty when there is no source or it has no position.
     */
    val shelfPosition: String
        get() = feedSource?.position()?.toString() ?: ""
}
