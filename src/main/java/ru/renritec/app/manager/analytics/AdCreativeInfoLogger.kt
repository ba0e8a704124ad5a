/*
 * Collects per-ad analytics while an ad block plays and sends one "AdCreativeInfo" event for each
 * ad that got as far as loading. The player calls this listener for the video start, the row start
 * and end, ad loading, ad playback and ad progress. Loading start opens a CreativeInfo record, and
 * the later callbacks fill in its VAST stats, UI flags and the last quartile reached. The record
 * is sent through AnalyticsManager and cleared when playback stops or finishes, whichever comes
 * first. The video id, orientation and index in the row are kept between callbacks and copied into
 * each new record.
 */
package ru.renritec.app.manager.analytics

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

class AdCreativeInfoLogger(
    private val analyticsManager: AnalyticsManager
) : AdLifecycleListener {

    /**
     * Holds the record for the ad now loading or playing, or null between ads;
     * startRecordCreativeData creates it and finishRecordCreativeData sends and clears it.
     */
    private var currentCreativeInfo : CreativeInfo? = null

    private var lastOrientation = "not_specified"
    private var currentVideoId: String? = null
    /**
     * Holds the playback position from the previous adProgress call, so each quartile is recorded
     * only when that position is crossed.
     */
    private var lastProgress: Long = 0L
    /**
     * Holds the ad's position within the current row; it stays -1 until the first startRow, and
     * finishPlayingAd adds one to it.
     */
    private var currentIndexInBlock: Int = -1;

    override fun onStartVideoInitialization(video: RtVideo, configuration: Configuration) {
        currentVideoId = video.videoHash
        // substring(0..3) takes the first four characters and throws on a shorter hash; the catch
        // keeps that from interrupting the callback. The same pattern is used for every log line.
        try{ Log.d("AdCreativeInfo", "${currentVideoId?.substring(0..3)}| "+ "video init") } catch(_: Exception) {}
        // Drops any record left over from the previous video without sending it.
        currentCreativeInfo = null

        lastOrientation = when (configuration.orientation) {
            Configuration.ORIENTATION_UNDEFINED -> "undefined"
            Configuration.ORIENTATION_PORTRAIT -> "portrait"
            Configuration.ORIENTATION_LANDSCAPE -> "landscape"
            else -> "other"
        }
    }

    override fun onVideoStopped(video: RtVideo?, playbackInfo: VideoPlaybackInfo) {
        try{ Log.d("AdCreativeInfo", "${currentVideoId?.substring(0..3)}| "+ "video stopped") }
        catch(_: Exception) {}
    }

    override fun startRow(info: AdRowInfo) {
        try{ Log.d("AdCreativeInfo", "${currentVideoId?.substring(0..3)}| "+ "row start " + " (${info.type})") }
        catch(_: Exception) {}
        currentIndexInBlock = 0
    }

    override fun startAdLoading(ad: RtAd) {
        try{ Log.d("AdCreativeInfo", "${currentVideoId?.substring(0..3)}| "+ "ad_$currentIndexInBlock loading start  " + " (${ad.type})") }
        catch(_: Exception) {}
        // Does nothing if a record is already open, so a second loading before the ad finishes
        // keeps the first record and its index.
        startRecordCreativeData()
    }

    override fun finishAdLoading(ad: RtAd, stats: VastRequester.VastReqStats) {
        try{ Log.d("AdCreativeInfo", "${currentVideoId?.substring(0..3)}| "+ "ad_$currentIndexInBlock loading onFinishClick " + " (${ad.type})") }
        catch(_: Exception) {}
        currentCreativeInfo?.run {
            vastLastWrapperHost = stats.url
            vastWrapperCount = stats.wrapperCount
            vastLoadingStatusCode = stats.responseCode
            // True only when every wrapper in the VAST chain loaded; for example, 3 loaded out of
            // 3 gives true, and 2 out of 3 gives false.
            isLastVastSuccessfullyLoaded = stats.loadedVastsCount == stats.wrapperCount
            loadingException = stats.exception
            loadingCause = stats.exception?.cause
        }
    }

    override fun startPlayingAd(playingInfo: AdPlayingInfo) {
        try{ Log.d("AdCreativeInfo", "${currentVideoId?.substring(0..3)}| "+ "ad_$currentIndexInBlock playing start  " + " (${playingInfo.adType()})") } catch(_: Exception) {}
        // Resets progress so that the next ad's quartiles are measured from zero.
        lastProgress = 0L
        currentCreativeInfo?.run {
            isFirstFrameRendered = true
            type = playingInfo.adType()
            quality = playingInfo.getBitrate() ?: "not_specified"
            isCreativeClickable = playingInfo.getUiInfo()?.canOpenLink ?: false
            isCreativeSkippable = playingInfo.getUiInfo()?.closeAdButtonVisible ?: false
            creativeLinkTxt = playingInfo.getUiInfo()?.linkText
        }
    }

    override fun stopPlayingAd() {
        try{ Log.d("AdCreativeInfo", "${currentVideoId?.substring(0..3)}| "+ "ad_$currentIndexInBlock playing stopped") } catch(_: Exception) {}
        // Sends the record straight away, so a later finishPlayingAd for the same ad finds no
        // record and does not add its error.
        currentCreativeInfo?.apply { isVideoStopped = true }
        finishRecordCreativeData()
    }

    override fun adProgress(position: Long, duration: Long) {
        // Thresholds use integer division; for duration 10 they are 2, 5, 7 and 10. Because of the
        // else-if chain, one call records at most one quartile. A jump from 0 to 6 stores only
        // "first", and the next call starts from 6, so "midpoint" is skipped.
        if (lastProgress < duration / 4 && position >= duration / 4) {
            currentCreativeInfo?.apply { quartile = "first" }
        }
        //  second
        else if (lastProgress < duration / 2 && position >= duration / 2) {
            currentCreativeInfo?.apply { quartile = "midpoint" }
        }
        //  third
        else if (lastProgress < 3 * duration / 4 && position >= 3 * duration / 4) {
            currentCreativeInfo?.apply { quartile = "third_quartile" }
        }
        //   complete
        else if (lastProgress < duration && position >= duration) {
            currentCreativeInfo?.apply { quartile = "complete" }
        }
        // Stored after the checks so the next call compares against this position.
        lastProgress = position
    }

    override fun finishPlayingAd(playingInfo: AdPlayingInfo, error: Exception?) {
        // The error is stored before the send that follows, so it reaches the event only if
        // stopPlayingAd has not already sent the record.
        try{ Log.d("AdCreativeInfo", "${currentVideoId?.substring(0..3)}| "+ "ad_$currentIndexInBlock playing onFinishClick " + " (${playingInfo.adType()})" + " $error") } catch(_: Exception) {}
        currentCreativeInfo?.run {
            playingException = error
            playingCause = error?.cause
        }
        // Advances the index before the next ad's loading start copies it into a new record.
        currentIndexInBlock++
        finishRecordCreativeData()
    }

    override fun finishRow(info: AdRowInfo) {
        try{ Log.d("AdCreativeInfo", "${currentVideoId?.substring(0..3)}| "+ "row onFinishClick" + " (${info.type})") } catch(_: Exception) {}
        currentIndexInBlock = 0
    }

    private fun startRecordCreativeData(){
        // Returns early if a record is already open, so an unsent record is never replaced.
        if(currentCreativeInfo != null) return
        currentCreativeInfo = CreativeInfo().apply{
            videoId = currentVideoId
            indexInBlock = currentIndexInBlock
            orientation = lastOrientation
        }
    }

    private fun finishRecordCreativeData(){
        currentCreativeInfo?.let {
            // Sends the record once, then clears it, so further finish calls for this ad send
            // nothing.
            analyticsManager.sendEvent(AEvent("AdCreativeInfo", parameters = it.toMap()))
            currentCreativeInfo = null
        }
    }

    companion object

    private class CreativeInfo(
        var type: RtAdType? = null,
        var indexInBlock: Int? = null,
        var quality: String ="not_specified",
        var loadingException: Throwable? = null,
        var loadingCause: Throwable? = null,
        var playingException: Throwable? = null,
        var playingCause: Throwable? = null,
        var isVideoStopped: Boolean = false,
        var isFirstFrameRendered: Boolean = false,
        var quartile: String? = null,
        var isFullscreenCalled: Boolean = false,
        var orientation: String? = null,
        var videoId: String? = null,
        var vastLastWrapperHost: String? = null,
        var vastWrapperCount: Int? = null,
        var isLastVastSuccessfullyLoaded: Boolean? = null,
        var vastLoadingStatusCode: Int? = null,
        var isCreativeClickable: Boolean? = null,
        var isCreativeSkippable: Boolean? = null,
        var creativeLinkTxt: String? = null
    ){
        /**
         * Turns every field into a string, with "not_specified" standing in for null. The key
         * "isLastVastLoaded" differs from the property name, and indexInBlock is printed as it is.
         */
        fun toMap() = mapOf(
            "type" to (type?.name ?: "not_specified"),
            "indexInBlock" to indexInBlock.toString(),
            "quality" to quality,
            "loadingException" to (loadingException?.toString() ?: "not_specified"),
            "loadingCause" to (loadingCause?.toString() ?: "not_specified"),
            "playingException" to (playingException?.toString() ?: "not_specified"),
            "playingCause" to (playingCause?.toString() ?: "not_specified"),
            "isVideoStopped" to isVideoStopped.toString(),
            "isFirstFrameRendered" to isFirstFrameRendered.toString(),
            "quartile" to (quartile ?: "not_specified"),
            "isFullscreenCalled" to isFullscreenCalled.toString(),
            "orientation" to (orientation ?: "not_specified"),
            "videoId" to (videoId ?: "not_specified"),
            "vastLastWrapperHost" to (vastLastWrapperHost ?: "not_specified"),
            "vastWrapperCount" to (vastWrapperCount?.toString() ?: "not_specified"),
            "isLastVastLoaded" to (isLastVastSuccessfullyLoaded?.toString() ?: "not_specified"),
            "vastLoadingStatusCode" to (vastLoadingStatusCode?.toString() ?: "not_specified"),
            "isCreativeClickable" to (isCreativeClickable?.toString() ?: "not_specified"),
            "isCreativeSkippable" to (isCreativeSkippable?.toString() ?: "not_specified"),
            "creativeLinkTxt" to (creativeLinkTxt ?: "not_specified"),
        )
    }

    /**
     * Gives null when there is no ad to show, and toMap then reports the type as "not_specified".
     */
    private fun AdPlayingInfo.adType(): RtAdType? = getAdToShow()?.type
}
