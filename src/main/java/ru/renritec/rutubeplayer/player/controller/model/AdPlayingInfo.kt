/*
 * Holds one ad playback attempt as a value: the ad, its UI settings, the parsed VAST roots, media
 * details and whether another request may follow. Most fields are private constructor properties
 * read through Java-style getters. equals, hashCode and toString cover all eleven fields, so two
 * instances with the same contents compare equal.
 */
package ru.renritec.rutubeplayer.player.controller.model

import ru.renritec.rutubeapi.network.request.options.RtAdType
import ru.renritec.rutubeapi.network.vast.model.VastRoot
import ru.renritec.rutubeplayer.model.ads.RtAd

/**
 * allowedNextRequest and vastLastWrapperHost are mutable and take part in equals and hashCode.
 * Changing either after storing an instance in a hash-based collection means it can no longer be
 * found there.
 */
class AdPlayingInfo(
    var allowedNextRequest: Boolean,
    private val requestTime: Int = 0,
    @Suppress("PrivatePropertyName") private val adToShow: RtAd? = null,
    @Suppress("PrivatePropertyName") private val uiInfo: VastUiInfo? = null,
    @Suppress("PrivatePropertyName") private val vasts: List<VastRoot> = listOf(),
    private val uniqueId: Long = 0,
    private val mediaFileUtl: String? = null,
    @Suppress("PrivatePropertyName") private val bitrate: String? = null,
    @Suppress("PrivatePropertyName") private val videoHash: String? = null,
    @Suppress("PrivatePropertyName") private val adsType: RtAdType? = null,
    var vastLastWrapperHost: String? = null
) {

    /**
     * The getters expose the private properties one at a time. mediaFileUtl has no getter here but
     * still counts in equality and in toString.
     */
    fun getAdToShow(): RtAd? = adToShow

    fun getAdsType(): RtAdType? = adsType

    fun getBitrate(): String? = bitrate

    fun getRequestTime(): Int = requestTime

    fun getUiInfo(): VastUiInfo? = uiInfo

    fun getUniqueId(): Long = uniqueId

    fun getVasts(): List<VastRoot> = vasts

    fun getVideoHash(): String? = videoHash

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdPlayingInfo) return false

        // Fields are compared in declaration order. vasts uses List equality, so the order of
        // elements and each VastRoot's own equals decide the result.
        if (allowedNextRequest != other.allowedNextRequest) return false
        if (requestTime != other.requestTime) return false
        if (adToShow != other.adToShow) return false
        if (uiInfo != other.uiInfo) return false
        if (vasts != other.vasts) return false
        if (uniqueId != other.uniqueId) return false
        if (mediaFileUtl != other.mediaFileUtl) return false
        if (bitrate != other.bitrate) return false
        if (videoHash != other.videoHash) return false
        if (adsType != other.adsType) return false
        if (vastLastWrapperHost != other.vastLastWrapperHost) return false

        return true
    }

    override fun hashCode(): Int {
        // A 31-multiplier fold where the boolean adds 1 or 0 and each null field adds 0. For
        // example, true followed by requestTime 5 gives 31*1+5=36 before the next field.
        var result = if (allowedNextRequest) 1 else 0
        result = 31 * result + requestTime.hashCode()
        result = 31 * result + (adToShow?.hashCode() ?: 0)
        result = 31 * result + (uiInfo?.hashCode() ?: 0)
        result = 31 * result + vasts.hashCode()
        result = 31 * result + uniqueId.hashCode()
        result = 31 * result + (mediaFileUtl?.hashCode() ?: 0)
        result = 31 * result + (bitrate?.hashCode() ?: 0)
        result = 31 * result + (videoHash?.hashCode() ?: 0)
        result = 31 * result + (adsType?.hashCode() ?: 0)
        result = 31 * result + (vastLastWrapperHost?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdPlayingInfo(allowedNextRequest=$allowedNextRequest, requestTime=$requestTime, adToShow=$adToShow, uiInfo=$uiInfo, vasts=$vasts, uniqueId=$uniqueId, mediaFileUtl=$mediaFileUtl, bitrate=$bitrate, videoHash=$videoHash, adsType=$adsType, vastLastWrapperHost=$vastLastWrapperHost)"
    }
}
