/*
 * Turns a chain of VAST responses for an ad into an AdPlayingInfo. handleAd rejects the chain on
 * errors or no-ad markers and picks a media file with selectMediaFile. It then reads skip, control
 * and click settings from the last inline ad's extensions into a VastUiInfo. Only an MP4 creative
 * yields the full result; every other outcome, including any thrown exception, becomes a one-flag
 * AdPlayingInfo. The other functions are pure checks on playback position.
 */
package ru.renritec.rutubeplayer.ui.presenter.helper

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import kotlin.math.min
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.options.RtAdType
import ru.renritec.rutubeapi.network.request.options.RtOptionsResponse
import ru.renritec.rutubeapi.network.utils.Functions
import ru.renritec.rutubeapi.network.vast.PixelRequest
import ru.renritec.rutubeapi.network.vast.VastResponse
import ru.renritec.rutubeapi.network.vast.model.VastMediaFile
import ru.renritec.rutubeplayer.model.ads.RtAd
import ru.renritec.rutubeplayer.player.ads.RtAdContentType
import ru.renritec.rutubeplayer.player.ads.parseSupportedContentType
import ru.renritec.rutubeplayer.ui.presenter.model.AdPlayingInfo
import ru.renritec.rutubeplayer.ui.presenter.model.VastUiInfo

fun handleAd(
    ad: RtAd,
    responses: List<VastResponse>,
    options: RtOptionsResponse?,
    vastExecutor: RtNetworkExecutor,
    applicationContext: Context
): AdPlayingInfo {
    try {
        if (responses.isEmpty()) {
            return AdPlayingInfo(false)
        }

        // One failed response anywhere in the chain rejects the whole ad, not just the last one.
        if (responses.any { it.vast?.isError() == true }) {
            // Report every error pixel before giving up on the ad
            responses.mapNotNull { it.vast?.error }.forEach {
                vastExecutor.execute(PixelRequest(it), null)
            }
            return AdPlayingInfo(false)
        }

        if (responses.last().noBanner) {
            return AdPlayingInfo(true)
        }

        if (responses.last().noAd) {
            return AdPlayingInfo(false)
        }

        val currentVast = responses.last().vast
        val mediaFiles = currentVast?.vastInlineAd?.creative?.mediaFiles

        val mediaFile = selectMediaFile(applicationContext, mediaFiles)

        val adContentType = parseSupportedContentType(mediaFile?.contentType)
        if (adContentType == null) {
            return AdPlayingInfo(false)
        }
        // A missing Allowblock extension counts as allowed; only a value trimming to "0" turns it
        // off.
        val allowHtmlPage =
            currentVast?.vastInlineAd?.findExtension("Allowblock")?.content?.trim() != "0"

        val vastDuration = currentVast?.vastInlineAd?.creative?.parseDurationToSeconds()?.toInt()
            ?: 0

        val mobileSkipTime = currentVast?.vastInlineAd?.findExtension("skipTime")?.parseTimeToSeconds()?.toInt()
        val skipTime2 = currentVast?.vastInlineAd?.findExtension("skipTime2")?.parseTimeToSeconds()?.toInt()

        // On mobile only skipTime2 counts; otherwise the smaller extension wins, e.g. skipTime 10
        // and skipTime2 15 give 10.
        val desktopSkipTime = when {
            options?.mobile == true -> skipTime2
            mobileSkipTime != null && skipTime2 != null -> min(mobileSkipTime, skipTime2)
            mobileSkipTime != null -> mobileSkipTime
            skipTime2 != null -> skipTime2
            else -> null
        }

        // The skip point never exceeds the ad length: duration 30 with skip 10 gives 10, no skip
        // value gives 30, and a duration of 0 gives 0.
        val skipTime = minOf(vastDuration, desktopSkipTime ?: vastDuration)
        // Next ad is requested a few seconds before the skip point
        var nextAdRequestTime = if (skipTime == 0) 0 else min(11, skipTime) - 3
        // Worked values: skip 20 gives min(11, 20) - 3 = 8, skip 5 gives 2, and skip 2 gives -1,
        // which is clamped to 0.
        if (nextAdRequestTime < 0) nextAdRequestTime = 0

        // A missing controls extension becomes -1, so only an explicit 0 hides controls.
        val controls = currentVast?.vastInlineAd?.findExtension("controls")?.parseLong() ?: -1L
        val hideControls = controls == 0L

        val showCloseIcon = skipTime < vastDuration

        val clickUrl = currentVast?.vastInlineAd?.creative?.clickThrough?.getOrNull(0)

        // Elvis binds tighter than ==, so isClickable must be exactly 1 and a first click-through
        // URL must exist; hidden controls always disable the link.
        val hasOpenLink = if (!hideControls) {
            currentVast?.vastInlineAd?.findExtension("isClickable")?.parseLong()
                ?: -1L == 1L && clickUrl != null
        } else {
            false
        }

        val vastUiInfo = VastUiInfo(
            hideControls,
            showCloseIcon,
            hasOpenLink,
            clickUrl,
            skipTime
        )

        return when (adContentType) {
            RtAdContentType.MP4 -> {
                // A supported type without a URL throws here, and the catch below turns that into
                // AdPlayingInfo(false).
                val url = mediaFile?.url?.trim() ?: throw RuntimeException("No creative")
                AdPlayingInfo(
                    allowHtmlPage,
                    nextAdRequestTime,
                    ad,
                    vastUiInfo,
                    url,
                    adContentType,
                    responses.mapNotNull { it.vast })
            }
            else -> AdPlayingInfo(true)
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        return AdPlayingInfo(false)
    }
}

private fun selectMediaFile(
    applicationContext: Context,
    mediaFiles: ArrayList<VastMediaFile>?
): VastMediaFile? {
    val metrics = DisplayMetrics()
    val wm = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    wm.defaultDisplay.getMetrics(metrics)

    // Picks the widest media file that is still narrower than the screen
    var selectedMediaFile: VastMediaFile? = null
    // The first file is taken whatever its width; a later file replaces it only if it has a width,
    // is wider than the current pick and is narrower than the screen, e.g. widths 640, 1280, 1920
    // on a 1080-pixel screen keep 640.
    mediaFiles?.forEach { mediaFile ->
        val currentMfWidth = selectedMediaFile
        if (currentMfWidth == null) {
            selectedMediaFile = mediaFile
        } else {
            val newMfWidth = mediaFile.width ?: return@forEach
            val mediaFileII = currentMfWidth.width!!
            if (newMfWidth > mediaFileII && newMfWidth < metrics.widthPixels) {
                selectedMediaFile = mediaFile
            }
        }
    }
    return selectedMediaFile
}

/**
 * True only on the step that crosses point: prev 9, cur 10, point 10 gives true, but prev 10, cur
 * 11 gives false, so a point fires once.
 */
fun <T : Comparable<T>> isProgressReached(prevVal: T, point: T, curVal: T): Boolean {
    return prevVal < point && curVal >= point
}

/**
 * Slots start at ad.start and repeat every ad.delay seconds up to ad.count times, e.g. start 60,
 * delay 30, count 3 matches 60, 90 and 120 but not 75 or 150.
 */
fun isMidrollReached(second: Int, ad: RtAd): Boolean {
    val isMidrollReached: Boolean = if (ad.type == RtAdType.MIDROLL
        && ad.count != 0
        && !(second < ad.start)
    ) {
        // Zero delay allows one slot exactly at start, and only when count is 1.
        if (ad.delay.toInt() == 0) {
            ad.count == 1 && ad.start.toInt() == second
        } else {
            val secondsPast = second - ad.start.toInt()
            val adsPlayed = secondsPast / ad.delay.toInt()
            (adsPlayed < ad.count && secondsPast % ad.delay.toInt() == 0)
                .also {
                    Functions.log("isMidrollReached($second) returns $it")
                }
        }
    } else false

    return isMidrollReached
}
