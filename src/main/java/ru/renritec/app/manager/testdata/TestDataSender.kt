/*
 * Collects a diagnostic log for each video from player callbacks and uploads it as JSON when
 * playback stops or the app goes to the background. The class listens to the player controller and
 * to the foreground tracker. Each callback adds a timed VideoLogEvent to the current VideoLog or
 * raises one of its counters. onStartVideoInitialization must run first for a video, because it
 * replaces the log and resets the start time that every event is measured from. sendData applies a
 * time limit, a count limit and a remote-config flag, then passes a VideoLogSendRequest to the
 * network executor.
 */
package ru.renritec.app.manager.testdata

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import ru.renritec.app.manager.foreground.ForegroundBackgroundTracker
import ru.renritec.app.manager.lauch.LaunchTracker
import ru.renritec.app.ui.view.youtubelayout.PlayerPlace
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.tv.feature.legacyplayer.model.RtProblemDetails
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.tv.feature.legacyplayer.player.RtBufferingReason
import ru.renritec.rutubeplayer.player.controller.IPlayerEmptyListener
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerAdsController
import ru.renritec.rutubeplayer.player.controller.model.AdPlayingInfo

class TestDataSender(
    private val networkExecutor: RtNetworkExecutor,
    private val renritecAdsController: RenritecPlayerAdsController,
    private val launchTracker: LaunchTracker,
    backgroundTracker: ForegroundBackgroundTracker,
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : IPlayerEmptyListener(), ForegroundBackgroundTracker.Listener {

    /**
     * Wall-clock start of the current video; each event time is measured from this value.
     */
    private var playStartTs: Long = 0
    private var videoLog = VideoLog()
    /**
     * Elapsed time at the most recent chunk start. Only one value is kept, so the next finish is
     * measured from the latest start.
     */
    private var startBufferingChunkMillis: Long = 0

    companion object {
        /**
         * Compared with elapsed milliseconds, so a log is sent only once 10 seconds have passed
         * since the video started.
         */
        const val MIN_TIME_START = 10000
        /**
         * Upper limit on VideoLog.chunkCount for a send to go ahead.
         */
        const val MAX_CHUNK = 400
    }

    /**
     * Registers for player and app-lifecycle callbacks as soon as the object is built.
     */
    init {
        renritecAdsController.addListener(this)
        backgroundTracker.addListener(this)
    }


    /**
     * Starts a fresh log here, so the previous video's counters and events are dropped at this
     * point and not after a send.
     */
    override fun onStartVideoInitialization(video: RtVideo) {
        videoLog = VideoLog()
        playStartTs = System.currentTimeMillis()

    }

    override fun onStartDownloadingHlsManifest() {
        // A missing video leaves the id empty; the live flag is read at the same moment.
        videoLog.videoId = renritecAdsController.getVideo()?.videoHash ?: ""
        videoLog.isLive = renritecAdsController.isLive()
    }

    override fun onPlayerStateBuffering(
        playbackInfo: VideoPlaybackInfo,
        bufferingReason: RtBufferingReason
    ) {
        // Reasons not listed here change no counter, but they still add the event below.
        when (bufferingReason) {
            RtBufferingReason.BUFFER_EMPTY -> videoLog.bufferizationCountEmpty++
            RtBufferingReason.QUALITY_CHANGE -> videoLog.bufferizationCountQuality++
            RtBufferingReason.STARTING -> videoLog.bufferizationCountStartig++
            RtBufferingReason.SEEK -> videoLog.bufferizationCountSeek++
            else -> {
            }
        }
        videoLog.events.add(
            VideoLogEvent(
                "Bufferization start reason = ${bufferingReason.name}",
                millisGoneFromVideoStart()
            )
        )
    }


    override fun onPlayerStateReadyForPlay(
        playbackInfo: VideoPlaybackInfo,
        bufferingReason: RtBufferingReason,
        qualityChangeCountDuringBuffering: Int,
        seekCountDuringDuffering: Int,
        selectedQuality: RtVideoQuality
    ) {
        videoLog.events.add(
            VideoLogEvent(
                "Bufferization end reason = ${bufferingReason.name}, quality change count = $qualityChangeCountDuringBuffering",
                millisGoneFromVideoStart()
            )
        )
    }

    override fun onPlayButtonClick(pausedByUser: Boolean, currentPlayInfo: VideoPlaybackInfo?) {
        videoLog.events.add(VideoLogEvent(if (pausedByUser) "Paused" else "Resumed",millisGoneFromVideoStart()))
    }

    override fun onSeekTo(millis: Long) {
        videoLog.events.add(VideoLogEvent("Seek to $millis",millisGoneFromVideoStart()))
    }

    override fun onStartPlayingAd(adPlayingInfo: AdPlayingInfo) {
        videoLog.events.add(VideoLogEvent("Started ad",millisGoneFromVideoStart()))
    }

    override fun onSourceError(
        error: Int,
        message: String?,
        exception: Exception?,
        currentPlayInfo: VideoPlaybackInfo,
        problemDetails: RtProblemDetails?
    ) {
        // The stack trace is rendered to text. A null exception gives an empty trace, but the
        // error is still counted.
        val sw = StringWriter()
        exception?.printStackTrace(PrintWriter(sw))
        videoLog.events.add(
            VideoLogEvent(
                "Source error: ${sw.toString()}",
                millisGoneFromVideoStart()
            )
        )
        videoLog.videoErrorCount++
    }

    override fun onResourceLoadTryFailed(
        url: String,
        bitrate: Int,
        loadDurationMs: Long,
        bytesLoaded: Long,
        error: IOException?
    ) {
        val sw = StringWriter()
        error?.printStackTrace(PrintWriter(sw))
        videoLog.events.add(
            VideoLogEvent(
                "ResourceLoadTryFailed: ${sw.toString()}",
                millisGoneFromVideoStart()
            )
        )
        videoLog.hlsResourceLoadErrorCount++
    }

    override fun onTrackSelected(bitrate: Int, isAuto: Boolean, width: Int, height: Int) {
        videoLog.events.add(
            VideoLogEvent(
                "onTrackSelected isAuto = $isAuto, bitrate = ${bitrateToKbps(bitrate.toLong())}",
                millisGoneFromVideoStart()
            )
        )
    }

    override fun onStartBufferingChunk(url: String) {
        videoLog.events.add(
            VideoLogEvent(
                "StartBufferingChunk $url",
                millisGoneFromVideoStart()
            )
        )
        // Stored after the event is added, so onFinishBufferingChunk can work out the load time.
        startBufferingChunkMillis = millisGoneFromVideoStart()
        videoLog.chunkCountStartedDownload++
    }

    override fun onFinishBufferingChunk(bytesLoaded: Long, url: String) {
        videoLog.events.add(
            VideoLogEvent(
                "FinishBufferingChunk bytesLoaded = $bytesLoaded, url = $url",
                millisGoneFromVideoStart()
            )
        )

        // Load time in milliseconds since the latest chunk start.
        val load = millisGoneFromVideoStart() - startBufferingChunkMillis
        // Very short loads give unreliable speed values
        if (load > 10) {
            // Converts bytes to KB per second. For example, 512000 bytes in 500 ms gives
            // 512000*1000/1024/500 = 1000.
            val speedKBps = ((bytesLoaded * 1000) / 1024) / load
            videoLog.net.add(
                VideoLogNet(
                    speedKBps.toInt(),
                    load
                )
            )
        }
    }

    override fun onStopCurrentVideo(
        playerPosition: VideoPlaybackInfo,
        videoInfo: RtVideoInfo?
    ) {
        videoLog.events.add(
            VideoLogEvent(
                "VideoEnded",
                millisGoneFromVideoStart()
            )
        )
        sendData(playerPosition)
    }

    /**
     * Before any onStartVideoInitialization the start time is 0, so this returns epoch
     * milliseconds.
     */
    private fun millisGoneFromVideoStart(): Long {
        return System.currentTimeMillis() - playStartTs
    }

    /**
     * Divides by 8 and then by 1024, so 2097152 gives 256.
     */
    private fun bitrateToKbps(bitrate: Long): Int {
        return (bitrate / 8 / 1024).toInt()
    }

    private fun sendData(position: VideoPlaybackInfo?) {
        // Set from the playback position in milliseconds plus one. A null position gives 1.
        videoLog.chunkCount = (position?.positionMs ?: 0L).toInt() + 1
        // Both conditions must hold. For example, 12 s elapsed with a chunkCount of 300 continues,
        // while 8 s elapsed stops here.
        if (millisGoneFromVideoStart() >= MIN_TIME_START && videoLog.chunkCount <= MAX_CHUNK) {

            // The remote-config value must be exactly "true"; any other value skips the upload.
            val enabled = firebaseRemoteConfig.getString("ANDROID_TEST_DATA_COLLECT") ?: "false"
            if (enabled != "true") {
                return
            }

            // Bitrates are filled only once per log, so a second send of the same log reuses them.
            // Auto entries are left out, and a null quality list adds nothing.
            if (videoLog.kilobyterates.isEmpty()) {
                val listOfAvailableQualities =
                    renritecAdsController.getAvailableQualities()?.availableQualities
                listOfAvailableQualities
                    ?.filter { !it.auto }
                    ?.map { bitrateToKbps(it.bitrate.toLong()) }
                    ?.let { videoLog.kilobyterates.addAll(it) }
            }

            // The name holds the empty-buffer count, whole elapsed seconds and the launch session
            // id. For example, 3 stalls after 45.9 s gives "emp-3.45sec.<id>.json".
            val filename =
                "emp-${videoLog.bufferizationCountEmpty}.${millisGoneFromVideoStart() / 1000}sec.${launchTracker.sessionUuid}.json"

            // The current log is passed by reference and is not reset afterwards, so a later send
            // for the same video also carries these events.
            networkExecutor.execute(
                VideoLogSendRequest(videoLog, filename)
            )

        }
    }

    override fun onBecomeBackground() {
        videoLog.events.add(VideoLogEvent("Background", millisGoneFromVideoStart()))
        // Uses the controller's current position, so going to the background can upload a log
        // before the video stops.
        sendData(renritecAdsController.getCurrentPlayInfo())
    }

    override fun onBecomeForeground() {
        videoLog.events.add(VideoLogEvent("Foreground", millisGoneFromVideoStart()))
    }

    /**
     * This is not a listener override, so it logs only when other code calls it.
     */
    fun onPlayerPlaceChange(place: PlayerPlace){
        videoLog.events.add(VideoLogEvent("PlayerPlace - $place", millisGoneFromVideoStart()))
    }


}
