/*
 * Sends VAST tracking pixels for ad playback events, gathering URLs from every wrapper in the
 * chain and from the inline ad of the last response. The constructor flattens the wrapper and
 * inline data once into read-only lists. Each public event method then turns into GET requests
 * handed to the executor. URLs come from matching tracking events, extensions, impressions, click
 * tracking or error lists. No state changes after construction, so calling the same event twice
 * sends its pixels twice.
 */
package ru.renritec.rutubeapi.network.vast

import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.vast.model.VastCreative
import ru.renritec.rutubeapi.network.vast.model.VastExtension
import ru.renritec.rutubeapi.network.vast.model.VastRoot

internal class VastEventTracker(
    private val executor: RtNetworkExecutor,
    vasts: List<VastRoot>,
    private val logger: ((String) -> Unit)? = null,
    selectedCreativeIndex: Int
) {

    /**
     * Only the first ad of each root is checked, and only wrappers with a non-null wrappedUri are
     * kept.
     */
    private val wrappers = vasts.mapNotNull { it.ad?.firstOrNull()?.wrapper }
        .filter { it.wrappedUri != null }

    /**
     * Inline data comes only from the first ad of the last root, so if that root has no inline ad,
     * every inline list below is empty.
     */
    private val lastVastInLine = vasts.lastOrNull()?.ad?.firstOrNull()?.inLine

    private val inlineExts: List<VastExtension> = lastVastInLine?.extensions
        ?: listOf()

    private val inlineErrors: List<String> = lastVastInLine?.errors ?: emptyList()

    /**
     * getOrNull makes an out-of-range index yield null, which silently drops inline tracking and
     * click pixels; wrapper creatives are always used in full.
     */
    private val inlineCreative = lastVastInLine?.creatives
        ?.getOrNull(selectedCreativeIndex)

    private val inlineImpressions: List<String> = lastVastInLine?.impressions ?: emptyList()

    private val wrappersExts: List<VastExtension> = wrappers.flatMap { it.extensions }

    private val wrappersErrors: List<String> = wrappers.flatMap { it.errors }

    private val wrappersCreatives: List<VastCreative> = wrappers.flatMap { it.creatives }

    private val wrappersImpressions: List<String> = wrappers.flatMap { it.impressions }

    /**
     * Tracking events match when their type equals the enum constant's name, e.g.
     * VastEvents.firstQuartile matches type "firstQuartile". Wrapper creatives are handled before
     * the inline one.
     */
    private fun callEvents(event: VastEvents) {
        (wrappersCreatives + inlineCreative).filterNotNull()
            .forEach {
                it.trackingEvents?.filter { trackingEvent -> trackingEvent.type == event.name }
                    ?.forEach { vastTrackingEvent ->
                        logger?.invoke("TRACKING_EVENT '${event.name}' ${vastTrackingEvent.url}")
                        loadPixel(vastTrackingEvent.url)
                    }
            }
    }

    /**
     * The extension content itself is used as the pixel URL; inline extensions fire before wrapper
     * extensions.
     */
    private fun callExtensionsPixel(type: String) {
        inlineExts.filter { it.type == type }
            .forEach {
                loadPixel(it.content)
            }
        wrappersExts.filter { it.type == type }
            .forEach {
                loadPixel(it.content)
            }
    }

    /**
     * Null URLs are skipped without logging; nothing here reads the pixel response.
     */
    private fun loadPixel(url: String?) {
        if (url == null) {
            return
        }
        executor.execute(PixelRequest(url, "GET", null))
    }

    private fun loadPixels(urls: List<String>?) {
        urls?.forEach {
            loadPixel(it)
        }
    }

    fun adPaused() {
        callEvents(VastEvents.pause)
    }

    fun adResumed() {
        callEvents(VastEvents.resume)
    }

    fun onAdComplete() {
        callEvents(VastEvents.complete)
    }

    fun onAdFirstQuartile() {
        callEvents(VastEvents.firstQuartile)
    }

    //нотифаим все нужные обработчики о том, что реклама начата
    fun onAdImpression() {
        // creativeView tracking fires first, then inline impressions, then wrapper impressions.
        callEvents(VastEvents.creativeView)
        loadPixels(inlineImpressions)
        loadPixels(wrappersImpressions)
    }

    fun onAdMidpoint() {
        callEvents(VastEvents.midpoint)
    }

    fun onAdStarted() {
        callEvents(VastEvents.start)
    }

    fun onAdThirdQuartile() {
        callEvents(VastEvents.thirdQuartile)
    }

    fun onAdUserClose() {
        callEvents(VastEvents.close)
    }

    fun onAudioVolumeChanged(volume: Int) {
        // Only a volume of exactly 0 counts as mute, and every other value sends unmute. Changing
        // the volume from 30 to 50 therefore sends unmute twice.
        if (volume == 0) {
            callEvents(VastEvents.mute)
        } else {
            callEvents(VastEvents.unmute)
        }
    }

    /**
     * The addClick extension pixel fires only when the flag is set. Click tracking always fires
     * for the selected inline creative and for every wrapper creative.
     */
    fun onClick(callAddClickExtension: Boolean) {
        if (callAddClickExtension) {
            callExtensionsPixel("addClick")
        }
        inlineCreative?.clickTracking?.forEach {
            logger?.invoke("VIDEO_CLICKS $it")
            loadPixel(it)
        }
        (wrappersCreatives.flatMap { it.clickTracking }).forEach {
            logger?.invoke("WRAPPER VIDEO_CLICKS $it")
            loadPixel(it)
        }
    }

    fun onErrorLoading() {
        // Wrapper error URLs are requested before inline ones, and each URL is also logged.
        loadPixels(wrappersErrors + inlineErrors)
        (wrappersErrors + inlineErrors).forEach { logger?.invoke("ERROR $it") }
    }

    fun onExitFullscreen() {
        callEvents(VastEvents.exitFullscreen)
    }

    fun onFullscreen() {
        callEvents(VastEvents.fullscreen)
    }

    fun onSkip() {
        callEvents(VastEvents.skip)
        callExtensionsPixel("skipAd")
    }

    /**
     * Constant names are compared verbatim with tracking event types, so renaming one stops its
     * pixels from matching.
     */
    private enum class VastEvents {
        creativeView,
        mute,
        unmute,
        pause,
        resume,

        @Suppress("unused")
        rewind,

        start,
        firstQuartile,
        midpoint,
        thirdQuartile,
        complete,

        @Suppress("unused")
        expand,

        @Suppress("unused")
        collapse,

        fullscreen,
        exitFullscreen,

        @Suppress("unused")
        acceptInvitation,
        close,
        skip
    }
}
