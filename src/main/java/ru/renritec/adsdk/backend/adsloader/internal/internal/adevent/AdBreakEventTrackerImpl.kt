/*
 * Tracks analytics events for one ad break at a time on top of a media3 Player. startTracking
 * replaces any current per-break EventTracker and releases the old one's listeners; position
 * updates and clicks are forwarded only while a tracker exists. The first valid position update
 * sends the first-frame event and starts the frontend, audio, play/pause and position
 * sub-trackers. stopTracking removes the listeners, sends one final event chosen by the stop
 * reason, then drops the tracker and resets the log tag, so every later call does nothing until
 * the next start.
 */
package ru.renritec.adsdk.backend.adsloader.internal.internal.adevent

import androidx.media3.common.Player
import ru.renritec.adsdk.backend.adsloader.internal.internal.adevent.internal.AudioTracker
import ru.renritec.adsdk.backend.adsloader.internal.internal.adevent.internal.FrontendTracker
import ru.renritec.adsdk.backend.adsloader.internal.internal.adevent.internal.PlayPauseTracker
import ru.renritec.adsdk.backend.adsloader.internal.internal.adevent.internal.PositionTracker
import ru.renritec.adsdk.backend.adsloader.internal.internal.analytics.AdGroupAnalyticsManager
import ru.renritec.adsdk.common.clazz.lightweight.index.AdBreakIndex
import ru.renritec.adsdk.backend.adsloader.internal.internal.adevent.AdBreakEventTracker.StopReason
import ru.renritec.adsdk.common.log.AdSdkLogger

/**
 * Отслеживаем состояние воспроизведения
 * при старте блока рекламы. По окончании оправляем соответствующие события
 */
internal class AdBreakEventTrackerImpl(
    parentLogTag: String,
    private val analyticsManager: AdGroupAnalyticsManager,
    private val player: Player,
) : AdBreakEventTracker {

    /**
     * Null when no ad break is being tracked, and then every forwarding method below is a no-op.
     */
    private var tracker: EventTracker? = null

    private val selfTag = "$parentLogTag AdBreakEventTracker"
    /**
     * The inner EventTracker reads this tag through the outer instance; it carries the ad break
     * index only while a break is tracked.
     */
    private var tag = selfTag

    fun startTracking(adBreakIndex: AdBreakIndex) {
        tag = "$selfTag adBreak[$adBreakIndex]"
        // No final event is sent for a replaced break; only its player listeners are removed.
        tracker?.release()
        tracker = EventTracker(adBreakIndex, analyticsManager).also {
            it.startTracking()
        }
    }

    override fun stopTracking(reason: StopReason, message: String?) {
        tracker?.stopTracking(reason, message)
        tracker = null
        tag = selfTag
    }

    fun onAdPositionChanged(position: Long, duration: Long) {
        // Filters out updates such as position 0 with duration 0, sent before the ad length is
        // known, so the first-frame event is not sent early and positionTracker is never started
        // with a zero duration.
        if (position < 0 || duration <= 0) return
        tracker?.onAdPositionChanged(position, duration)
    }

    fun onAdClicked() {
        tracker?.trackAdClick()
    }

    /**
     * Внутренний класс для конкретно обрабатываемого ad break'а
     */
    inner class EventTracker(
        private val adBreakIndex: AdBreakIndex,
        private val analyticsManager: AdGroupAnalyticsManager,
    ) {

        private val audioTracker = AudioTracker(player, analyticsManager, adBreakIndex)
        private val playPauseTracker = PlayPauseTracker(player, analyticsManager, adBreakIndex.value)

        private val positionTracker = PositionTracker(analyticsManager, adBreakIndex.value)
        private val frontendTracker = FrontendTracker(analyticsManager, adBreakIndex.value)

        /**
         * Makes the first-frame event and the sub-tracker starts happen once per break; each new
         * EventTracker starts again from false.
         */
        private var isFirstAdFrameShown: Boolean = false

        fun startTracking() {
            AdSdkLogger.d(tag, "начали трекать")
        }

        fun onAdPositionChanged(position: Long, duration: Long) {
            if (!isFirstAdFrameShown) {
                isFirstAdFrameShown = true
                // показан первый кадр рекламы
                trackAdEvent(16)
                frontendTracker.startTracking()
                audioTracker.startTracking()
                playPauseTracker.startTracking()
                // The duration is passed only here, from the first valid update, so later changes
                // to it do not reach positionTracker.
                positionTracker.startTracking(duration)
            }
            positionTracker.onAdPositionChanged(position)
        }

        fun trackAdClick() {
            trackAdEvent(262144)
        }

        /**
         * Listeners are removed before the final event is sent, and each reason maps to exactly
         * one event; only FAILED passes the message on.
         */
        fun stopTracking(reason: StopReason, message: String?) {
            release()
            when (reason) {
                StopReason.COMPLETED -> {
                    AdSdkLogger.d(tag, "закончили трекать:  проиграно полностью")
                    trackAdEvent(524288)
                }

                StopReason.SKIPPED -> {
                    AdSdkLogger.d(tag, "закончили трекать:  скип")
                    trackAdEvent(1048576)
                }

                StopReason.FAILED -> {
                    AdSdkLogger.w(tag, "закончили трекать:  ошибка воспроизведения")
                    trackAdEvent(4194304, message)
                }

                StopReason.FREEZE -> {
                    AdSdkLogger.w(tag, "закончили трекать:  таймаут воспроизведения")
                    trackAdEvent(8388608)
                }

                StopReason.INTERRUPTED -> {
                    AdSdkLogger.d(tag, "закончили трекать:  видео прервано")
                    trackAdEvent(2097152)
                }
            }
        }

        fun trackAdEvent(eventType: Int, message: String? = null) {
            analyticsManager.trackAdEvent(eventType, adBreakIndex.value, message)
        }

        /**
         * Also called from the outer startTracking when one break replaces another.
         */
        fun release() {
            frontendTracker.stopTracking()
            audioTracker.stopTracking()
            playPauseTracker.stopTracking()
        }

    }
}
