/*
 * Holds the data for one ad playback: whether a further request is allowed, the ad, its UI state,
 * media URL and type, and the parsed VAST documents. Equality, hashing and toString cover the
 * seven constructor properties only. uniqueId, numInRow and restAdsToPlay are ignored, so two
 * instances that differ only there compare equal.
 */
package ru.renritec.rutubeplayer.ui.presenter.model

import ru.renritec.rutubeapi.network.vast.model.VastRoot
import ru.renritec.rutubeplayer.model.ads.RtAd
import ru.renritec.rutubeplayer.player.ads.RtAdContentType
import ru.renritec.rutubeplayer.ui.presenter.helper.AdPreloader

/**
 * allowedNextRequest is mutable and part of hashCode, so changing it on an instance held in a
 * hash-based collection makes later lookups miss it.
 */
class AdPlayingInfo(
    var allowedNextRequest: Boolean,
    val requestTime: Int = 0,
    val adToShow: RtAd? = null,
    val uiInfo: VastUiInfo? = null,
    val mediaUrl: String? = null,
    val mimeType: RtAdContentType? = null,
    val vasts: List<VastRoot> = listOf()
) {
    var uniqueId = 0L
    var numInRow = 0
    var restAdsToPlay: List<AdPreloader> = arrayListOf()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdPlayingInfo) return false

        if (allowedNextRequest != other.allowedNextRequest) return false
        if (requestTime != other.requestTime) return false
        if (adToShow != other.adToShow) return false
        if (uiInfo != other.uiInfo) return false
        if (mediaUrl != other.mediaUrl) return false
        if (mimeType != other.mimeType) return false
        // List equality compares VastRoot elements pairwise and in order.
        if (vasts != other.vasts) return false

        return true
    }

    override fun hashCode(): Int {
        // Nulls add 0 to the hash and booleans add 1 or 0, matching equals, which treats two nulls
        // as equal.
        var result = if (allowedNextRequest) 1 else 0
        result = 31 * result + requestTime
        result = 31 * result + (adToShow?.hashCode() ?: 0)
        result = 31 * result + (uiInfo?.hashCode() ?: 0)
        result = 31 * result + (mediaUrl?.hashCode() ?: 0)
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + vasts.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdPlayingInfo(allowedNextRequest=$allowedNextRequest, requestTime=$requestTime, adToShow=$adToShow, uiInfo=$uiInfo, mediaUrl=$mediaUrl, mimeType=$mimeType, vasts=$vasts)"
    }

}
