/*
 * Turns a chain of VAST responses into the data the player needs to show one ad, and decides when
 * a midroll is due. selectCreativeAndMediaFile runs first on the final VAST: it picks a creative
 * and a media file by ad technology and screen width, with selectMediaFile choosing among
 * candidates. handleAd then takes that selection with the full response list and returns an
 * AdPlayingInfo holding skip timing, UI flags, the media URL and the VAST chain. The extension
 * values it reads come from findExtension, which searches every response in the chain.
 */
package ru.renritec.rutubeplayer.player.controller.helper

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import kotlin.math.min
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.createUniqueId
import ru.renritec.rutubeapi.network.request.options.RtAdType
import ru.renritec.rutubeapi.network.vast.PixelRequest
import ru.renritec.rutubeapi.network.vast.VastResponse
import ru.renritec.rutubeapi.network.vast.model.VastExtension
import ru.renritec.rutubeapi.network.vast.model.VastMediaFile
import ru.renritec.rutubeapi.network.vast.model.VastRoot
import ru.renritec.rutubeplayer.model.ads.RtAd
import ru.renritec.rutubeplayer.player.ads.RtAdContentType
import ru.renritec.rutubeplayer.model.ads.SelectedVastCreativeMediaFile
import ru.renritec.rutubeplayer.model.ads.parseSupportedContentType
import ru.renritec.rutubeplayer.player.controller.model.AdPlayingInfo
import ru.renritec.rutubeplayer.player.controller.model.VastUiInfo

fun handleAd(
    ad: RtAd,
    responses: List<VastResponse>,
    selectedMediaFile: SelectedVastCreativeMediaFile?,
    optionsIsMobile: Boolean,
    vastExecutor: RtNetworkExecutor,
    videoHash: String?,
    vastLastWrapperHost: String?
): AdPlayingInfo {
    try {
        // With no responses, the result has allowBlock false and a skip offset of 0, the same as
        // the other early exits except noBanner.
        if (responses.isEmpty()) {
            return AdPlayingInfo(false, 0, ad)
        }

        // If any response is an error, error pixels are fired for every response in the chain, not
        // only the failing one, and then the ad is dropped.
        responses.forEach {
            if (it.vast?.isError() == true) {
                responses.mapNotNull {
                    it.vast?.errors
                }.flatten().forEach {
                    vastExecutor.execute(PixelRequest(it, METHOD.GET.name, null))
                }

                return AdPlayingInfo(false, 0, ad)
            }
        }

        // noBanner is checked before noAd and the media selection, and is the only early exit that
        // returns allowBlock true.
        if (responses.last().noBanner) {
            return AdPlayingInfo(true, 0, ad)
        }

        if ((responses.last().noAd) || (selectedMediaFile == null)) {
            return AdPlayingInfo(false, 0, ad)
        }

        // selectedCreativeIndex and selectedMediaFile are positions in the unfiltered lists of the
        // last response's first inline ad, as produced by selectCreativeAndMediaFile.
        val creative =
            responses.last().vast?.ad?.firstOrNull()?.inLine?.creatives?.getOrNull(
                selectedMediaFile.selectedCreativeIndex
            )
        val mediaFile = creative?.mediaFiles?.getOrNull(selectedMediaFile.selectedMediaFile)
        val bitrate = mediaFile?.bitrate
        val url = mediaFile?.url
        val adAllowBlock = responses.findExtension("Allowblock")?.parseLong()
        // A missing Allowblock extension gives null, which is not 0L, so blocking is allowed
        // unless the extension is exactly 0.
        val allowBlock = adAllowBlock != 0L
        val adDuration = creative?.parseDurationToSeconds()?.toInt() ?: 0
        val adSkipTimeSeconds = responses.findExtension("skipTime")?.parseTimeToSeconds()?.toInt()
        var adSkipTime2Seconds = responses.findExtension("skipTime2")?.parseTimeToSeconds()?.toInt()
        // On mobile only skipTime2 is used; otherwise the earlier of skipTime and skipTime2 wins,
        // and either one alone is taken if the other is absent.
        if (!optionsIsMobile) {
            adSkipTime2Seconds = if (adSkipTimeSeconds != null && adSkipTime2Seconds != null) {
                min(adSkipTimeSeconds, adSkipTime2Seconds)
            } else if (adSkipTimeSeconds != null) {
                adSkipTimeSeconds
            } else {
                adSkipTime2Seconds
            }
        }
        // The skip point is capped at the ad length, and with no skip extensions it equals the
        // length. For example, with a duration of 30, skipTime 10 and skipTime2 15 on non-mobile,
        // adSkipSeconds is 10 and the fixed offset is 7. With no skip times it is 30, so the fixed
        // offset is 27 and the ad is not skippable.
        val adSkipSeconds = min(adDuration, adSkipTime2Seconds ?: adDuration)
        // start three seconds before the skip point, never below zero
        val adSkipSecondsFixed = if (adSkipSeconds != 0) adSkipSeconds - 3 else 0
        val adSkipSecondsFixed2 = if (adSkipSecondsFixed < 0) 0 else adSkipSecondsFixed
        // Controls count as enabled only when the controls extension parses to exactly 0.
        val adControlsEnabled = responses.findExtension("controls")?.parseLong() == 0L
        val adSkippableEnabled = adSkipSeconds < adDuration
        val adUri = creative?.clickThrough?.firstOrNull()
        // The link needs isClickable equal to 1, and it is always off while controls are enabled.
        val adLinkEnabled = !adControlsEnabled && responses.findExtension("isClickable")?.parseLong() == 1L
        val linkText = responses.findExtension("linkTxt")?.decodedString()

        // The whole chain of parsed VAST roots is passed on, not just the last one, together with
        // a fresh unique id for this playback.
        return AdPlayingInfo(
            allowBlock,
            adSkipSecondsFixed2,
            ad,
            VastUiInfo(
                adControlsEnabled,
                adSkippableEnabled,
                adLinkEnabled,
                adUri,
                adSkipSeconds,
                linkText
            ),
            responses.mapNotNull { it.vast },
            createUniqueId(),
            url,
            bitrate?.toString(),
            videoHash,
            ad.type,
            vastLastWrapperHost,
        )
    } catch (e: Exception) {
        // Any exception while reading the responses gives the same empty result as having no
        // responses.
        e.printStackTrace()
        return AdPlayingInfo(false, 0, ad)
    }
}

/**
 * Looks up the extension in responses with fewer than two ads first,
 * then in responses with two or more ads.
 */
private fun  List<VastResponse>.findExtension(name: String): VastExtension? {
    val partition = this.partition { (it.vast?.ad?.size ?: 0) >= 2 }
    val sortedResponses = partition.second + partition.first
    return sortedResponses.mapNotNull {
        // Only the first ad of each response is read, and its inline extensions take precedence
        // over its wrapper extensions; the first response with a match wins.
        it.vast?.ad?.firstOrNull()?.inLine?.findExtension(name)
            ?: it.vast?.ad?.firstOrNull()?.wrapper?.findExtension(name)
    }.firstOrNull()
}

fun selectMediaFile(applicationContext: Context, mediaFiles: List<VastMediaFile>?): VastMediaFile? {
    val metrics = DisplayMetrics()
    val windowManager = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // The display width in pixels acts as an exclusive upper bound on the chosen file width.
    windowManager.defaultDisplay.getMetrics(metrics)
    var result: VastMediaFile? = null
    // The first file is taken unconditionally. A later file replaces it only if it is strictly
    // wider and still narrower than the screen. On a 1080 px screen with widths 640, 1280 and 960,
    // the result goes 640, then stays 640, then becomes 960. A file with no width never replaces
    // the current pick.
    mediaFiles?.forEach {
        val vastMediaFile = result
        if (
            vastMediaFile == null ||
            it.width?.let { width ->
                width.toInt() > vastMediaFile.width!!.toInt() && width.toInt() < metrics.widthPixels
            } == true
        ) {
            result = it
        }
    }
    return result
}

/**
 *
 * @param T Comparable type
 * @param point sample test point
 * @param curVal last reached value
 * @param prevVal prev reached value
 *
 * @return true if point between prevVal and curVal
 */
fun <T : Comparable<T>> isProgressReached(prevVal: T, point: T, curVal: T): Boolean =
    (prevVal < point) && (curVal >= point)

/**
 * Проверяем для дельты от начала рекламы
 *
 * @param second current time
 * @param ad ad
 *
 * @return true if a midroll should start at the current time
 */
fun isMidrollReached(second: Int, ad: RtAd): Boolean {
    if (ad.type != RtAdType.MIDROLL) return false
    if (ad.count == 0) return false
    if (second < ad.start) return false
    // With no delay, a midroll fires only once, at exactly its start second, and only when count
    // is 1.
    return if (ad.delay.toInt() == 0) {
        ad.count == 1 && ad.start.toInt() == second
    } else {
        val secondsSinceStart = (second - ad.start.toInt())
        // With a delay, the ad fires every delay seconds from the start, count times. For start
        // 60, delay 30 and count 3 it fires at 60, 90 and 120; at 150, 90/30 = 3 is not below 3,
        // so it does not fire.
        if (secondsSinceStart / ad.delay.toInt() < ad.count) {
            //cek validity by delay
            secondsSinceStart % ad.delay.toInt() == 0
        } else false
    }
}

fun selectCreativeAndMediaFile(finalVast: VastRoot?, applicationContext: Context): SelectedVastCreativeMediaFile? {
    // A root that still contains wrappers or reports an error has no playable inline media, so
    // nothing is selected.
    if (finalVast == null || finalVast.containWrappers() || finalVast.isError()) {
        // there will be no mediafile to show
        return null
    }
    val creatives = finalVast.ad?.firstOrNull()?.inLine?.creatives ?: return null
    val creativesCount = creatives.size
    // Creatives are tried in order, and within each one the technologies are tried in a fixed
    // priority: VPAID JavaScript, MRAID, yandexsdk, googleima, then MP4. The first match returns
    // at once.
    for (selectedCreativeIndex in 0 until creativesCount) {
        val creative = creatives[selectedCreativeIndex]
        selectMediaFile(
            applicationContext = applicationContext,
            mediaFiles = creative.mediaFiles.filter {
                parseSupportedContentType(it.type) == RtAdContentType.JAVASCRIPT &&
                    it.apiFramework == "VPAID" &&
                    !it.url.isNullOrBlank()
            }
        )
            ?.let {
                // indexOf maps the pick back to its position in the unfiltered list, which is the
                // index handleAd uses to look it up.
                return SelectedVastCreativeMediaFile(
                    selectedCreativeIndex = selectedCreativeIndex,
                    selectedMediaFile = creative.mediaFiles.indexOf(it),
                    adType = RtAdContentType.JAVASCRIPT
                )
            }
        selectMediaFile(
            applicationContext = applicationContext,
            mediaFiles = creative.mediaFiles.filter {
                it.apiFramework == "MRAID" &&
                    !it.url.isNullOrBlank()
            }
        )
            ?.let {
                // For MRAID the reported type comes from the file's MIME type, falling back to
                // HTML when that type is not supported.
                return SelectedVastCreativeMediaFile(
                    selectedCreativeIndex = selectedCreativeIndex,
                    selectedMediaFile = creative.mediaFiles.indexOf(it),
                    adType = parseSupportedContentType(it.type) ?: RtAdContentType.HTML
                )
            }
        selectMediaFile(
            applicationContext = applicationContext,
            mediaFiles = creative.mediaFiles.filter { it.apiFramework == "yandexsdk" && !it.url.isNullOrBlank() }
        )
            ?.let {
                return SelectedVastCreativeMediaFile(
                    selectedCreativeIndex = selectedCreativeIndex,
                    selectedMediaFile = creative.mediaFiles.indexOf(it),
                    adType = parseSupportedContentType(it.type) ?: RtAdContentType.YANDEX
                )
            }
        selectMediaFile(
            applicationContext = applicationContext,
            mediaFiles = creative.mediaFiles.filter { it.apiFramework == "googleima" && !it.url.isNullOrBlank() }
        )
            ?.let {
                return SelectedVastCreativeMediaFile(
                    selectedCreativeIndex = selectedCreativeIndex,
                    selectedMediaFile = creative.mediaFiles.indexOf(it),
                    adType = parseSupportedContentType(it.type) ?: RtAdContentType.GOOGLE
                )
            }
        selectMediaFile(
            applicationContext = applicationContext,
            mediaFiles = creative.mediaFiles.filter {
                parseSupportedContentType(it.type) == RtAdContentType.MP4 && !it.url.isNullOrBlank()
            }
        )
            ?.let {
                return SelectedVastCreativeMediaFile(
                    selectedCreativeIndex = selectedCreativeIndex,
                    selectedMediaFile = creative.mediaFiles.indexOf(it),
                    adType = RtAdContentType.MP4
                )
            }
    }
    // Reached only when no creative has a media file with a URL for any of the five technologies.
    return null
}
