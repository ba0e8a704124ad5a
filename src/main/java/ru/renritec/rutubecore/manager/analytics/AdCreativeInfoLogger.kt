/*
 * Collects per-ad diagnostics from the player's ad lifecycle callbacks and logs each step under
 * the "AdCreativeInfo" tag, prefixed with the first four characters of the video hash.
 * onStartVideoInitialization stores the hash and orientation and clears the current record.
 * startAdLoading creates a CreativeInfo record when none exists, finishAdLoading copies VAST
 * request stats into it, and startPlayingAd adds playback details. adProgress tracks the quartile
 * reached, and finishPlayingAd stores any error and advances the position within the row.
 */
package ru.renritec.rutubecore.manager.analytics

import android.content.res.Configuration
import android.util.Log
import ru.renritec.rutubeapi.network.request.options.RtAdType
import ru.renritec.rutubeapi.network.vast.VastRequester
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.model.ads.RtAd
import ru.renritec.rutubeplayer.player.controller.ads.AdLifecycleListener
import ru.renritec.rutubeplayer.player.controller.model.AdPlayingInfo
import ru.renritec.rutubeplayer.player.controller.model.AdRowInfo

class AdCreativeInfoLogger : AdLifecycleListener {

    /**
     * Record being filled for the current ad: null until startAdLoading creates one, and
     * onStartVideoInitialization is the only place that sets it back to null.
     */
    private var currentCreativeInfo: CreativeInfo? = null

    private var currentVideoId: String? = null
    /**
     * Position of the ad inside its row: -1 before any row starts, 0 after startRow and finishRow,
     * and incremented once per finishPlayingAd.
     */
    private var currentIndexInBlock = -1
    /**
     * Last position seen by adProgress, used to detect when a quartile boundary is crossed.
     */
    private var lastProgress = 0L
    private var lastOrientation: String = "not_specified"


    override fun onStartVideoInitialization(video: RtVideo, configuration: Configuration) {
        currentVideoId = video.videoHash
        // The try/catch is there because substring(0, 4) throws on a hash shorter than four
        // characters; a null hash is logged as "null" instead.
        try {
            Log.d("AdCreativeInfo", currentVideoId?.let { it.substring(0, 4) } + "| video init")
        } catch (e: Exception){
        }
        currentCreativeInfo = null

        val orientation = configuration.orientation

        // Maps the Android orientation constant to the string that is copied into each new record.
        this.lastOrientation = when (orientation) {
            Configuration.ORIENTATION_UNDEFINED -> "undefined"
            Configuration.ORIENTATION_PORTRAIT -> "portrait"
            Configuration.ORIENTATION_LANDSCAPE -> "landscape"
            else -> "other"
        }
    }

    override fun onVideoStopped(
        video: RtVideo?,
        playbackInfo: VideoPlaybackInfo
    ) {
        try {
            Log.d("AdCreativeInfo", currentVideoId?.let { it.substring(0, 4) } + "| video stopped")
        } catch (e: Exception){
        }
    }

    override fun startRow(info: AdRowInfo) {
        try {
            Log.d("AdCreativeInfo", currentVideoId?.let { it.substring(0, 4) } + "| " + "row start  (${info.type})")
        } catch (e: Exception){
        }
        currentIndexInBlock = 0
    }

    override fun startAdLoading(ad: RtAd) {
        try {
            Log.d("AdCreativeInfo", currentVideoId?.let {it.substring(0, 4) } + "| " + "ad_${currentIndexInBlock} loading start   (${ad.type})")
        } catch (e: Exception){
        }
        startRecordCreativeData()
    }

    override fun finishAdLoading(ad: RtAd, stats: VastRequester.VastReqStats) {
        try {
            Log.d("AdCreativeInfo", currentVideoId?.let {it.substring(0, 4) } + "| " + "ad_${currentIndexInBlock} loading onFinishClick  (${ad.type})")
        } catch (e: Exception){
        }
        currentCreativeInfo?.apply {
            vastLastWrapperHost = stats.url
            vastWrapperCount = stats.wrapperCount
            vastLoadingStatusCode = stats.responseCode
            // True only when every wrapper in the chain was loaded: 3 loaded of 3 wrappers gives
            // true, 2 of 3 gives false.
            isLastVastSuccessfullyLoaded = stats.loadedVastsCount == stats.wrapperCount
            loadingException = stats.exception
            loadingCause = stats.exception?.cause
        }
    }


    override fun startPlayingAd(playingInfo: AdPlayingInfo) {
        try {
            Log.d("AdCreativeInfo", currentVideoId?.let { it.substring(0, 4) } + "| " + "ad_${currentIndexInBlock} playing start   (${playingInfo.adType()})")
        } catch (e: Exception){
        }
        // Reset so that the quartile checks in adProgress start from zero for each ad.
        lastProgress = 0L
        currentCreativeInfo?.apply {
            isFirstFrameRendered = true
            type = playingInfo.adType()
            // These defaults apply when the playing info has no bitrate or no UI info.
            quality = playingInfo.getBitrate() ?: "not_specified"
            isCreativeClickable = playingInfo.getUiInfo()?.canOpenLink ?: false
            isCreativeSkippable = playingInfo.getUiInfo()?.closeAdButtonVisible ?: false
            creativeLinkTxt = playingInfo.getUiInfo()?.linkText
        }
    }

    override fun stopPlayingAd() {
        try {
            Log.d("AdCreativeInfo", currentVideoId?.let { it.substring(0, 4) } + "| " + "ad_${currentIndexInBlock} playing stopped")
        } catch (e: Exception){
        }
        currentCreativeInfo?.isVideoStopped = true
        finishRecordCreativeData()
    }

    override fun adProgress(position: Long, duration: Long) {
        when {
            // Only the first matching branch runs per call, so a jump that crosses several
            // boundaries records just the lowest one. With duration 100, lastProgress 20 and
            // position 60, quartile becomes "first", not "midpoint".
            lastProgress < duration / 4 && position >= duration / 4 -> {
                currentCreativeInfo?.quartile = "first"
            }

            lastProgress < duration / 2 && position >= duration / 2 -> {
                currentCreativeInfo?.quartile = "midpoint"
            }

            // Integer division truncates the thresholds: for duration 10 they are 2, 5 and 7.
            lastProgress < 3 * duration / 4 && position >= 3 * duration / 4 -> {
                currentCreativeInfo?.quartile = "third_quartile"
            }
            lastProgress < duration && position >= duration -> {
                currentCreativeInfo?.quartile = "complete"
            }
        }
        lastProgress = position
    }

    override fun finishPlayingAd(playingInfo: AdPlayingInfo, error: Exception?) {
        try {
            Log.d("AdCreativeInfo", currentVideoId?.let { it.substring(0, 4) } + "| " + "ad_${currentIndexInBlock} playing onFinishClick  (${playingInfo.adType()}) $error")
        } catch (e: Exception){
        }
        currentCreativeInfo?.apply {
            playingException = error
            playingCause = error?.cause
        }
        // Advances the position so that log lines for the next ad in this row show the following
        // index.
        currentIndexInBlock++
        finishRecordCreativeData()
    }

    override fun finishRow(info: AdRowInfo) {
        try {
            Log.d("AdCreativeInfo", currentVideoId?.let { it.substring(0, 4) } + "| " + "row onFinishClick (${info.type})")
        } catch (e: Exception){
        }
        currentIndexInBlock = 0
    }

    private fun startRecordCreativeData() {
        // An existing record is kept as it is, so its indexInBlock and orientation stay those of
        // the ad that created it.
        if (currentCreativeInfo != null) {
            // мы уже начали записывать creative data, но закончить это еще не успели
            return
        }

        currentCreativeInfo = CreativeInfo()
            .apply {
                videoId = currentVideoId
                indexInBlock = currentIndexInBlock
                orientation = lastOrientation
            }
    }

    private fun finishRecordCreativeData() {
    }

    /**
     * Type of the ad chosen for display, or null when getAdToShow returns null.
     */
    private fun AdPlayingInfo.adType(): RtAdType? = getAdToShow()?.type

    /**
     * Every field has a default, so startRecordCreativeData can build an empty record and the
     * callbacks fill it in step by step.
     */
    private class CreativeInfo(
        var type: RtAdType? = null,
        var indexInBlock: Int? = null,
        var quality: String = "not_specified",
        var loadingException: Throwable? = null,
        var loadingCause: Throwable? = null,
        var playingException: Throwable? = null,
        var playingCause: Throwable? = null,
        var isVideoStopped: Boolean = false,
        var isFirstFrameRendered: Boolean = false,
        var quartile: String? = null,
        var isFullscreenCalled: Boolean = false,
        var orientation: String? = null,
        var videoId : String? = null,
        var vastLastWrapperHost: String? = null,
        var vastWrapperCount: Int? = null,
        var isLastVastSuccessfullyLoaded: Boolean? = null,
        var vastLoadingStatusCode: Int? = null,
        var isCreativeClickable: Boolean? = null,
        var isCreativeSkippable: Boolean? = null,
        var creativeLinkTxt: String? = null,
    )
}
