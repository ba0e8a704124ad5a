/*
 * Models a parsed VAST response as a sealed hierarchy with two branches. VastError carries an
 * error code, error URLs and analytics for reporting a failure. VastData is a mutable accumulator
 * that holds the creative's text, timing, media files, tracking events and advertiser info.
 * AnalyticsInfo is the one piece both branches carry.
 */
package ru.renritec.adsdk.sdk.internal.core.vast.repository.model

import ru.renritec.adsdk.sdk.internal.common.clazz.collections.MultiStringKeyHashMap
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.enuum.wrapper.VastErrorCode
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Ms

internal sealed class Vast {
    internal class AdvertiserInfo(
        @JvmField val generalInfo: String,
        @JvmField val erid: String?,
    )

    internal class MediaFile(
        @JvmField val width: Int,
        @JvmField val height: Int,
        @JvmField val url: String,
        @JvmField val mimeType: String,
        @JvmField val bitrate: Int,
    )

    /**
     * The fields are volatile, so a write from one thread is visible to readers on another; each
     * stays null until something assigns it.
     */
    internal class AnalyticsInfo {
        @JvmField @Volatile var adId: String? = null
        @JvmField @Volatile var campaignId: String? = null
        @JvmField @Volatile var ownerId: String? = null
    }

    internal class VastError(
        val errorCode: VastErrorCode,
        val errorUrls: HashSet<String>,
        val analyticsInfo: AnalyticsInfo,
        val isVisitedFirstUrl: Boolean = true,
        val httpCode: Int? = null,
    ) : Vast()

    internal class VastData : Vast() {
        var ctaText: String? = null
        var title: String? = null
        var ctaUrl: String? = null
        var skipOffset: Ms? = null
        /**
         * The list is mutable so validation can remove unsuitable entries in place, and the
         * validator treats an empty list as an error.
         */
        val mediaFiles: ArrayList<MediaFile> = arrayListOf()
        /**
         * Starts at zero until it is set from the parsed response.
         */
        var duration: Ms = Ms(0)
        /**
         * A set, so repeated error URLs collapse to one entry.
         */
        val errorUrls: HashSet<String> = hashSetOf()
        val trackingEvents = MultiStringKeyHashMap<String>()
        val analyticsInfo = AnalyticsInfo()
        var advertiserInfo: AdvertiserInfo? = null
    }
}
