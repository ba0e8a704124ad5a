package ru.renritec.rutubeplayer.player.adaptive

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.chunk.MediaChunk
import com.google.android.exoplayer2.source.hls.rt.PendingBitrateChange
import com.google.android.exoplayer2.source.hls.rt.RtTrackSelection
import com.google.android.exoplayer2.trackselection.BaseTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.upstream.BandwidthMeter

import java.io.IOException

import kotlin.math.min

import ru.renritec.rutubeapi.network.utils.Functions
import ru.renritec.rutubeplayer.model.RtCacheSpan
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.player.IRtPlayerListener
import ru.renritec.tv.feature.legacyplayer.player.RtBufferingReason
import ru.renritec.rutubeplayer.player.RtPlayer
import ru.renritec.rutubeplayer.player.VideoMode

/**
 * Выбор дорожки основанный на интеллетуальной обработки данных о скорости скачивания чанков для выбора оптимального качества
 * В основе логика [com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection]
 *
 * @param player                                        плеер
 * @param group                                         группа дорожек
 * @param tracks                                        индексы дорожек в группе
 * @param bandwidthMeter                                оценка пропускной способности сети
 * @param maxInitialBitrate                             начальный битрейт (если getBitrateEstimate возвращает -1)
 * @param minDurationForQualityIncreaseMs               минимальный буфер для переключения на более высокий битрейт
 * @param maxDurationForQualityDecreaseMs               максимальный буфер, при котором разрешено переключение на более низкий битрейт
 * @param minDurationToRetainAfterDiscardMs             минимальный буфер, при котором разрешено выкидывать уже загруженные куски, если новый выше качеством
 * @param bandwidthFraction                             доля битрейта на которую мы расчитываем
 * @param bufferedFractionToLiveEdgeForQualityIncrease  доля доступной длительности, которую нужно набуферизовать для увеличения битрейта
 * @param lastCtiticalErrorByNetworkTs                  время последней обработанной ошибки о плохой сети
 * @param maxAdaptiveBitrate                            макимальный битрейт. который будет использован в реализации RtAdaptiveTrackSelectionClass
 */
@Suppress("TooManyFunctions")
class RtAdaptiveTrackSelection(
    private val player: RtPlayer?,
    group: TrackGroup,
    tracks: IntArray,
    private val bandwidthMeter: BandwidthMeter,
    private val maxInitialBitrate: Int,
    minDurationForQualityIncreaseMs: Long,
    maxDurationForQualityDecreaseMs: Long,
    minDurationToRetainAfterDiscardMs: Long,
    private val bandwidthFraction: Float,
    private val bufferedFractionToLiveEdgeForQualityIncrease: Float,
    private val lastCtiticalErrorByNetworkTs: Long?,
    private val maxAdaptiveBitrate: Int = 3000000
) : BaseTrackSelection(group, *tracks), RtTrackSelection, IRtPlayerListener {

    private val minDurationForQualityIncreaseUs: Long
    private val maxDurationForQualityDecreaseUs: Long
    private val minDurationToRetainAfterDiscardUs: Long

    private var selectedIndex: Int
    private var reason: Int

    private var lastBitrateChange: PendingBitrateChange? = null
    private var pendingBitrateChange: PendingBitrateChange? = null

    private var playerState: VideoMode = VideoMode.NO_VIDEO
    private var bufferingReson = RtBufferingReason.NONE

    init {
        // Durations are converted to microseconds, e.g. 5000 ms becomes 5,000,000 µs, to match the
        // player's time values.
        this.minDurationForQualityIncreaseUs = minDurationForQualityIncreaseMs * 1000L
        this.maxDurationForQualityDecreaseUs = maxDurationForQualityDecreaseMs * 1000L
        this.minDurationToRetainAfterDiscardUs = minDurationToRetainAfterDiscardMs * 1000L

        selectedIndex = determineIdealSelectedIndex(Long.MIN_VALUE)
        reason = C.SELECTION_REASON_INITIAL

    }

    override fun updateSelectedTrack(
        playbackPositionUs: Long,
        bufferedDurationUs: Long,
        availableDurationUs: Long
    ) {
        performNewBitratePrediction(playbackPositionUs, bufferedDurationUs, availableDurationUs)
    }

    private fun performNewBitratePrediction(playbackPositionUs: Long, bufferedDurationUs: Long, availableDurationUs: Long) {
        val nowMs = SystemClock.elapsedRealtime()

        val currentSelectedIndex = selectedIndex
        // A pending change from a stall or slow chunk is applied first and skips the 60 s hold. It
        // is still recorded as lastBitrateChange, but the buffer checks below can keep the current
        // track if that track is not blacklisted.
        if (pendingBitrateChange != null) {
            selectedIndex = pendingBitrateChange!!.trackIndex
            lastBitrateChange = pendingBitrateChange
            pendingBitrateChange = null
        } else {
            // For 60 s after a recorded decrease the track is held, so a stall is not followed
            // straight away by a step back up.
            val isRecentBitrateChange = lastBitrateChange?.let {
                it.isDecrease && (System.currentTimeMillis() - it.timestamp < 60000)
            } ?: false

            // A null timestamp becomes 0, and the difference from the current time is then far
            // above 60000, so the network counts as not bad.
            val isBadNetwork = (System.currentTimeMillis() - (lastCtiticalErrorByNetworkTs
                ?: 0L)) < 60000

            if (isRecentBitrateChange || isBadNetwork) {
                //do nothing
            } else {
                // Get the current bandwidth estimate
                selectedIndex = determineIdealSelectedIndex(nowMs)
                // When the ideal track is unchanged, the method returns early and the selection
                // reason keeps its previous value.
                if (selectedIndex == currentSelectedIndex) {
                    return
                }

            }
        }

        // If the current track is blacklisted, the switch always happens, whatever the buffer
        // holds.
        if (!isBlacklisted(currentSelectedIndex, nowMs)) {
            val currentFormat = getFormat(currentSelectedIndex)
            val selectedFormat = getFormat(selectedIndex)
            if (selectedFormat.bitrate > currentFormat.bitrate && bufferedDurationUs < minDurationForQualityIncreaseUs(
                    availableDurationUs
                )
            ) {
                // The selected track is a higher quality, but we have insufficient buffer to safely switch up.
                selectedIndex = currentSelectedIndex
            } else if (selectedFormat.bitrate < currentFormat.bitrate && bufferedDurationUs >= maxDurationForQualityDecreaseUs) {
                // The selected track is a lower quality, but we have sufficient buffer to defer switching down for now.
                selectedIndex = currentSelectedIndex
            }
        }
        // If we adapted, update the trigger.
        if (selectedIndex != currentSelectedIndex) {
            Functions.log("Update track from ${getFormat(currentSelectedIndex).bitrate / 1024} KBps to ${getFormat(selectedIndex).bitrate / 1024} KBps")

            reason = C.SELECTION_REASON_ADAPTIVE
        }
    }

    override fun getSelectedIndex(): Int {
        return selectedIndex
    }

    override fun getSelectionReason(): Int {
        return reason
    }

    override fun getSelectionData(): Any? {
        return null
    }

    override fun evaluateQueueSize(playbackPositionUs: Long, queue: List<MediaChunk>): Int {
        val queueSize = queue.size
        if (queueSize == 0) {
            return 0
        }

        // If the buffered duration is less than we allow to be retained, do not discard anything.
        val bufferedDurationUs = queue[queueSize - 1].endTimeUs - playbackPositionUs

        // Example: with a 25 s minimum and chunks ending 20 s ahead, the whole queue is kept.
        if (bufferedDurationUs < minDurationToRetainAfterDiscardUs) {
            return queueSize
        }

        // Evaluate using the ideal track selection rather than the current one.
        val idealSelectedIndex = determineIdealSelectedIndex(SystemClock.elapsedRealtime())
        val idealFormat = getFormat(idealSelectedIndex)

        // Discard from the first chunk below 720p that has lower quality than the ideal track, to renew the quality
        for (i in 0 until queueSize) {
            val chunk = queue[i]
            val format = chunk.trackFormat
            val durationBeforeThisChunkUs = chunk.startTimeUs - playbackPositionUs
            // A chunk is discarded only if it starts at least the retain duration ahead and has
            // known dimensions below 1280x720. It must also have a lower bitrate and a smaller
            // height than the ideal format.
            if (durationBeforeThisChunkUs >= minDurationToRetainAfterDiscardUs
                && format.bitrate < idealFormat.bitrate
                && format.height != Format.NO_VALUE && format.height < 720
                && format.width != Format.NO_VALUE && format.width < 1280
                && format.height < idealFormat.height
            ) {

                // Chunks before index i are kept, and i and everything after it are discarded.
                return i
            }
        }
        return queueSize
    }

    private fun determineIdealSelectedIndex(nowMs: Long): Int {
        val bitrateEstimate = bandwidthMeter.bitrateEstimate
        // A bitrate estimate of -1 means no estimate yet, so maxInitialBitrate is used as is.
        // Otherwise only a fraction of the estimate is used, e.g. 4,000,000 * 0.75 = 3,000,000.
        val effectiveBitrate =
            if (bitrateEstimate == -1L) {
                maxInitialBitrate.toLong()
            } else {
                (bitrateEstimate * bandwidthFraction).toLong()
            }
        var lowestBitrateNonBlacklistedIndex = 0
        val len = this.length
        for (i in 0 until len) {
            // Long.MIN_VALUE, used only from init, skips the blacklist check so that every track
            // is eligible before any has been excluded.
            if (nowMs == java.lang.Long.MIN_VALUE || !isBlacklisted(i, nowMs)) {
                val format = getFormat(i)
                // Tracks at or above maxAdaptiveBitrate (3,000,000 by default) are never chosen
                // here. If every track is above it, index 0 is returned. Formats are kept in
                // decreasing bitrate order, so the first track that fits is the highest affordable
                // one.
                if (format.bitrate < maxAdaptiveBitrate) {
                    if (format.bitrate <= effectiveBitrate) {
                        return i
                    } else {
                        // Because the loop runs toward lower bitrates, this ends as the
                        // lowest-bitrate eligible track. It is the fallback when nothing fits the
                        // effective bitrate.
                        lowestBitrateNonBlacklistedIndex = i
                    }
                }
            }
        }
        return lowestBitrateNonBlacklistedIndex
    }

    /**
     * Called when updating the selected track to determine whether a candidate track can be selected.
     */
    private fun minDurationForQualityIncreaseUs(availableDurationUs: Long): Long {
        // C.TIME_UNSET means the available duration is unknown, so the full minimum applies.
        // Example: minimum 10 s, available 8 s, fraction 0.75 gives 6 s of buffer needed before
        // switching up.
        val isAvailableDurationTooShort = availableDurationUs != C.TIME_UNSET
                && availableDurationUs <= minDurationForQualityIncreaseUs
        return if (isAvailableDurationTooShort)
            (availableDurationUs * bufferedFractionToLiveEdgeForQualityIncrease).toLong()
        else
            minDurationForQualityIncreaseUs
    }

    override fun enable() {
        // Listener changes are posted to the main looper, so they take effect later. An enable
        // followed by a disable is applied in the same order.
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                player?.addListener(this@RtAdaptiveTrackSelection)
            }
        })
    }

    override fun disable() {
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                player?.removeListener(this@RtAdaptiveTrackSelection)
            }
        })
    }

    override fun onPlayerCreated(time: Long) {
        player!!.removeListener(this)
    }

    override fun onProgressChanged(playbackInfo: VideoPlaybackInfo) {}

    override fun onCacheChanged(spans: List<RtCacheSpan>) {}

    override fun onNewVideoStarted(
        duration: Long,
        bitrate: Int,
        bitrates: List<Int>?,
        edge: String
    ) {

    }

    override fun onPlayerStateBuffering(
        playbackInfo: VideoPlaybackInfo,
        bufferingReason: RtBufferingReason
    ) {
        // Only the first transition into buffering counts. NONE means no start, seek or quality
        // change is in progress, so this is a stall: it is marked BUFFER_EMPTY and a drop to lower
        // quality is queued.
        if (playerState != VideoMode.BUFFERING) {

            playerState = VideoMode.BUFFERING
            if (bufferingReson == RtBufferingReason.NONE) {

                bufferingReson = RtBufferingReason.BUFFER_EMPTY

                // When there is no lower step because the lowest track is already selected, a
                // change to the lowest track (length - 1) is still queued.
                pendingBitrateChange = getNextLessQuality()
                    ?: PendingBitrateChange(
                        true, System.currentTimeMillis(),
                        length - 1,
                        getFormat(length - 1).bitrate
                    )
            }
        }
    }

    override fun onPlayerStateReadyForPlay(
        playbackInfo: VideoPlaybackInfo,
        bufferingReason: RtBufferingReason,
        qualityChangeCountDuringBuffering: Int,
        seekCountDuringDuffering: Int
    ) {
        playerState = VideoMode.READY_FOR_PLAY
    }

    override fun onPlayerStateEnded(currentPosition: Long, videoDurationMillis: Long) {}

    override fun onStartVideoInitialization() {
        bufferingReson = RtBufferingReason.STARTING
    }

    override fun onStartBufferingChunk(url: String) {}

    override fun onSeekTo(millis: Long) {
        bufferingReson = RtBufferingReason.SEEK
    }

    override fun onFinishBufferingChunk(size: Long, url: String) {
        // A finished chunk resets the reason, so the next buffering event can count as a stall
        // again.
        bufferingReson = RtBufferingReason.NONE
    }

    override fun onSourceError(
        error: Int,
        message: String?,
        exception: Exception?,
        currentPlayInfo: VideoPlaybackInfo
    ) {

    }

    override fun onTrackSelected(bitrate: Int, isAuto: Boolean, isLowestQuality: Boolean) {
        bufferingReson = RtBufferingReason.QUALITY_CHANGE
    }

    override fun onRenderedFirstFrame() {}

    override fun onResourceLoadTryFailed(
        url: String,
        bitrate: Int,
        loadDurationMs: Long,
        bytesLoaded: Long,
        error: IOException?
    ) {

    }

    override fun onDroppedFrames(droppedCount: Int) {}

    private fun getNextLessQuality(): PendingBitrateChange? {
        // The next track drops two steps in bitrate, clamped to the lowest. With 5 tracks, index 1
        // goes to 3, index 3 goes to 4, and index 4 gives null.
        val newFormatIndex = min(length - 1, selectedIndex + 2)
        return if (selectedIndex == newFormatIndex) {
            null
        } else {
            val newFormat = getFormat(newFormatIndex)

            PendingBitrateChange(
                true, System.currentTimeMillis(), newFormatIndex,
                newFormat.bitrate
            )
        }
    }

    override fun onSlowChunkDetected(): Boolean {
        // Returns whether a lower track was queued. It is false once the lowest track is selected.
        pendingBitrateChange = getNextLessQuality()
        return pendingBitrateChange != null
    }

    override fun getPositionNanos(): Long {
        return player!!.currentPlayInfo.positionMs * 1000
    }

    /**
     * Фабрика позволяющая создавать [RtAdaptiveTrackSelection] классы
     *
     * @param player                                        плеер
     * @param bandwidthMeter                                оценка пропускной способности сети
     * @param maxInitialBitrate                             начальный битрейт (если getBitrateEstimate возвращает -1)
     * @param minDurationForQualityIncreaseMs               минимальный буфер для переключения на более высокий битрейт
     * @param maxDurationForQualityDecreaseMs               максимальный буфер, при котором разрешено переключение на более низкий битрейт
     * @param minDurationToRetainAfterDiscardMs             минимальный буфер, при котором разрешено выкидывать уже загруженные куски, если новый выше качеством
     * @param bandwidthFraction                             доля битрейта на которую мы расчитываем
     * @param bufferedFractionToLiveEdgeForQualityIncrease  доля доступной длительности, которую нужно набуферизовать для увеличения битрейта
     */
    class Factory(
        private val player: RtPlayer,
        private val bandwidthMeter: BandwidthMeter,
        private val maxInitialBitrate: Int,
        private val minDurationForQualityIncreaseMs: Int,
        private val maxDurationForQualityDecreaseMs: Int,
        private val minDurationToRetainAfterDiscardMs: Int,
        private val bandwidthFraction: Float,
        private val bufferedFractionToLiveEdgeForQualityIncrease: Float
    ) : TrackSelection.Factory {

        /**
         * This value is read only when a selection is created. Changing it later does not affect
         * selections that already exist.
         */
        var lastCtiticalErrorByNetworkTs: Long? = null

        override fun createTrackSelection(
            group: TrackGroup,
            vararg tracks: Int
        ): RtAdaptiveTrackSelection {
            return RtAdaptiveTrackSelection(
                player, group, tracks, bandwidthMeter, maxInitialBitrate,
                minDurationForQualityIncreaseMs.toLong(), maxDurationForQualityDecreaseMs.toLong(),
                minDurationToRetainAfterDiscardMs.toLong(), bandwidthFraction,
                bufferedFractionToLiveEdgeForQualityIncrease,
                lastCtiticalErrorByNetworkTs
            )
        }
    }
}
