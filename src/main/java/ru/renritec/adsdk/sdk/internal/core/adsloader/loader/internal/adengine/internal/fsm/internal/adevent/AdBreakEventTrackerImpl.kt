/*
 * Turns player callbacks and UI signals for one ad break into tracking calls. Each named event is
 * looked up in the provider's event map, sent to the event repository and recorded in group
 * analytics, while failure stop reasons send an error code with the provider's error links. The
 * outer class holds at most one inner EventTracker: startTracking releases the previous one and
 * creates a fresh one, and stopTracking ends it and clears it. Real tracking starts on the first
 * valid position update, which emits Impression and start and launches audio, play/pause and
 * position trackers that report through the same trackEvents path.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.adevent

import android.content.Context

import androidx.media3.common.Player

import ru.renritec.adsdk.api.ui.model.MrcEvent
import ru.renritec.adsdk.sdk.internal.common.clazz.collections.MultiStringKeyHashMap
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.index.AdBreakIndex
import ru.renritec.adsdk.sdk.internal.common.log.Logger
import ru.renritec.adsdk.sdk.internal.core.aderror.repository.AdErrorRepository
import ru.renritec.adsdk.sdk.internal.core.adevent.repository.AdEventRepository
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.adevent.internal.AudioTracker
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.adevent.internal.PlayPauseTracker
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.adevent.internal.PositionTracker
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.analytics.AdGroupAnalyticsHolder

/**
 * Переводит события плейера в события трекинга рекламы
 */
class AdBreakEventTrackerImpl(
    parentLogTag: String,
    private val analyticsHolder: AdGroupAnalyticsHolder,
    private val player: Player,
    private val application: Context,
    private val eventTracker: AdEventRepository,
    private val errorTracker: AdErrorRepository,
) {

    private val selfTag = "$parentLogTag AdBreakEventTracker"
    /**
     * Holds selfTag plus the current ad break index while a break is tracked, and goes back to
     * selfTag on stop.
     */
    private var tag = selfTag

    /**
     * Null between stopTracking and the next startTracking, so every forwarding method below does
     * nothing during that time.
     */
    private var tracker: EventTracker? = null

    /**
     * Управляет трекингом событий от поставщика рекламы.
     *
     * @param adBreakIndex индекс слота которому принадлежит реклама
     *
     * @param events события поставщика, с ключом по имени события
     *
     * @param errors ссылки на ошибки поставщика
     *
     */
    fun startTracking(
        adBreakIndex: AdBreakIndex,
        events: MultiStringKeyHashMap<String>,
        errors: HashSet<String>,
    ) {
        tag = "$selfTag adBreak[$adBreakIndex]"

        // Release only stops the old audio and play/pause trackers and sends no final event, so a
        // restart without stopTracking emits no complete, skip or close for the previous break.
        tracker?.release()

        val newTracker = EventTracker(
            adBreakIndex,
            events,
            errors,
            application
        )

        // Only logs here; events begin with the first valid onAdPositionChanged.
        newTracker.startTracking()

        tracker = newTracker
    }

    /**
     * Reason codes 0 to 4 are mapped in EventTracker.stopTracking; any other value only releases
     * the trackers.
     */
    fun stopTracking(reason: Int) {
        tracker?.stopTracking(reason)
        tracker = null
        tag = selfTag
    }

    fun onAdPositionChanged(position: Long, duration: Long) {
        // A zero duration or a negative position is dropped, so Impression and start cannot fire,
        // and positionTracker cannot start with a duration of 0.
        if (position >= 0 && duration > 0) {
            tracker?.onAdPositionChanged(position, duration)
        }
    }

    fun onAdClicked() {
        tracker?.trackAdClick()
    }

    fun onPlayerExpanded() {
        tracker?.trackPlayerExpanded()
    }

    fun onPlayerCollapsed() {
        tracker?.trackPlayerCollapsed()
    }

    fun onMrcEvent(mrcEvent: MrcEvent) {
        tracker?.trackMrcEvent(mrcEvent)
    }

    private inner class EventTracker(
        private val adBreakIndex: AdBreakIndex,
        private val events: MultiStringKeyHashMap<String>,
        private val errors: HashSet<String>,
        application: Context,
    ) {

        /**
         * Set once per instance, so Impression and start fire once per break; a new break gets a
         * new instance with a fresh flag.
         */
        private var isFirstAdFrameShown: Boolean = false

        private val audioTracker: AudioTracker = AudioTracker(
            player,
            this::trackEvents,
            application
        )

        private val playPauseTracker = PlayPauseTracker(
            player,
            this::trackEvents
        )

        /**
         * Receives no player; it only sees positions passed in through onAdPositionChanged below.
         */
        private val positionTracker = PositionTracker(
            trackEvent = this::trackEvents,
        )

        fun startTracking() {
            Logger.d(tag) { "начали трекать" }
        }

        fun onAdPositionChanged(position: Long, duration: Long) {
            // Первый кадр рекламы: показ и старт, затем запуск вспомогательных трекеров
            if (!isFirstAdFrameShown) {
                isFirstAdFrameShown = true
                trackEvents("Impression")
                trackEvents("start")
                audioTracker.startTracking()
                playPauseTracker.startTracking()
                // The duration from the first update is the one the position tracker starts with;
                // later durations are not passed to it.
                positionTracker.startTracking(duration)
            }
            positionTracker.onAdPositionChanged(position)
        }

        fun trackAdClick() {
            trackEvents("ClickTracking")
        }

        fun trackPlayerExpanded() {
            trackEvents("playerExpand")
        }

        fun trackPlayerCollapsed() {
            trackEvents("playerCollapse")
        }

        fun trackMrcEvent(mrcEvent: MrcEvent) {
            val eventName = when (mrcEvent) {
                MrcEvent.PERC_50_SEC_1 -> "mrc_imp_ad_50_1_sec"
                MrcEvent.PERC_50_SEC_2 -> "mrc_imp_ad_50_2_sec"
                MrcEvent.PERC_100_SEC_1 -> "mrc_imp_ad_100_1_sec"
                MrcEvent.PERC_100_SEC_2 -> "mrc_imp_ad_100_2_sec"
            }
            trackEvents(eventName)
        }

        fun stopTracking(reason: Int) {
            // Mapping: 0 sends complete, 1 skip, 2 error 405, 3 error 402, and 4 close.
            when (reason) {
                0 -> {
                    Logger.d(tag) { "закончили трекать: " + " проиграно полностью" }
                    trackEvents("complete")
                }
                1 -> {
                    Logger.d(tag) { "закончили трекать: " + " скип" }
                    trackEvents(
                        "skip"
                    )
                }
                2 -> {
                    Logger.d(tag) { "закончили трекать: " + " ошибка воспроизведения" }
                    trackErrors(405)
                }
                3 -> {
                    Logger.d(tag) { "закончили трекать: " + " таймаут воспроизведения" }
                    trackErrors(402)
                }
                4 -> {
                    Logger.d(tag) { "закончили трекать: " + " видео прервано" }
                    trackEvents("close")
                }
            }
            // Runs after the final event for every reason, including unknown ones.
            release()
        }

        /**
         * positionTracker is not stopped here; it just stops receiving positions once the outer
         * tracker reference is cleared.
         */
        fun release() {
            audioTracker.stopTracking()
            playPauseTracker.stopTracking()
        }

        /**
         * Every event goes to two places: the repository, with the provider entries stored under
         * the event name, and the group analytics, tagged with this break's index.
         */
        fun trackEvents(eventName: String) {
            eventTracker.trackEvents(
                events.get(key = eventName),
                eventName
            )
            analyticsHolder.trackAdEvent(eventName, adBreakIndex)
        }

        /**
         * Errors go only to the error repository with all provider error links; analytics gets no
         * record of them.
         */
        fun trackErrors(error: Int) {
            errorTracker.trackErrors(
                errors,
                error
            )
        }

    }
}
