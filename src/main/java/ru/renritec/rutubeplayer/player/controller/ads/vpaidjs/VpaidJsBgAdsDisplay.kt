// The VPAID background ad controller's display inputs (placeholder setting, ad video size, aspect ratio hand-off); written from its callers in VpaidJsBgAdsController.
package ru.renritec.rutubeplayer.player.controller.ads.vpaidjs

import ru.renritec.rutubeplayer.player.controller.RtPlayerView
import ru.renritec.rutubeplayer.player.controller.model.AdPlayingInfo

/** How an ad break's VPAID creative is shown: [placeholderEnabled] puts a placeholder in the ad slot while the creative loads. */
internal class VpaidAdConfig(val placeholderEnabled: Boolean)

/** The pixel size of an ad's video; [aspectRatio] is width over height, null while either side is unknown. */
internal class AdVideoSize(val width: Int, val height: Int) {
    val aspectRatio: Float?
        get() = if (width > 0 && height > 0) width.toFloat() / height else null
}

/**
 * The VPAID display settings of this ad break. The ads response and the VAST documents of
 * [AdPlayingInfo] carry none, so this is null and the controller goes without a placeholder.
 */
internal val AdPlayingInfo.adConfig: VpaidAdConfig?
    get() = null

/** The size of the first media file with both sides given, among the inline ads of the break's VAST documents. */
internal val AdPlayingInfo.videoSize: AdVideoSize?
    get() = getVasts().asSequence()
        .flatMap { it.ad.orEmpty().asSequence() }
        .flatMap { it.inLine?.creatives.orEmpty().asSequence() }
        .flatMap { it.mediaFiles.orEmpty().asSequence() }
        .firstOrNull { it.width != null && it.height != null }
        ?.let { AdVideoSize(it.width!!, it.height!!) }

/**
 * Hands the ad video's aspect ratio (0 when unknown) to the player view. No player view sizes its
 * ad slot by it yet (RtPlayerView has no such member), so nothing is done with it.
 */
internal fun RtPlayerView.setAdAspectRatio(aspectRatio: Float) = Unit
