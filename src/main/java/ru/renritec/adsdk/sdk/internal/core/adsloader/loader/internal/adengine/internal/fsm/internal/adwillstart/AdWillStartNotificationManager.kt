/*
 * Counts down the time before an ad starts, publishing the remaining milliseconds as
 * AdWillStartEvent on the UI bus and calling onCompleted when the count reaches zero. activate
 * emits the starting value and starts a main-dispatcher ticker. The ticker subtracts its period
 * only while the player is playing. deactivate clears the UI with an empty event and kills the
 * ticker.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.adwillstart

import androidx.media3.common.Player
import kotlinx.coroutines.Dispatchers
import ru.renritec.adsdk.sdk.internal.common.clazz.base.Ticker
import ru.renritec.adsdk.sdk.internal.common.event.ui.output.AdWillStartEvent
import ru.renritec.adsdk.sdk.internal.common.event.ui.output.UiOutputEvent
import ru.renritec.adsdk.sdk.internal.common.eventbus.EventBusTx
import ru.renritec.adsdk.sdk.internal.common.log.Logger
import ru.renritec.adsdk.sdk.internal.common.util.asMs
import kotlin.math.max
import kotlin.math.min

private const val MANAGER_TICKER_PERIOD_MS = 250L

internal class AdWillStartNotificationManager(
    private val player: Player,
    parentLogTag: String,
    private val uiEventBusTx: EventBusTx<UiOutputEvent>,
    leftMs: Long,
    private val onCompleted: () -> Unit
) {
    private val tag = "$parentLogTag AdWillStartNotificationManager"

    /**
     * Readable from outside, but changes only through ticks in onMsElapsed.
     */
    var leftMs: Long = leftMs
        private set

    private var notificationUpdater: NotificationUpdater? = null

    fun activate() {
        // A non-positive remaining time completes at once, with no event emitted and no ticker
        // started.
        if (leftMs <= 0) {
            onCompleted()
            return
        }

        uiEventBusTx.emit(AdWillStartEvent(leftMs.asMs()))

        // The period is capped at leftMs, so 100 ms left gives one 100 ms tick; 600 ms left gives
        // 250 ms ticks: 350, 100, then 0.
        val notificationUpdater = NotificationUpdater(min(leftMs, MANAGER_TICKER_PERIOD_MS))
        notificationUpdater.start()
        this.notificationUpdater = notificationUpdater
    }

    fun deactivate() {
        // The empty event is emitted even if activate never started a ticker.
        uiEventBusTx.emit(AdWillStartEvent.empty)

        notificationUpdater?.kill()
        notificationUpdater = null
    }

    private fun onMsElapsed(elapsedMs: Long) {
        // max keeps the count from going below zero when the last period overshoots.
        leftMs = max(leftMs - elapsedMs, 0L)
        Logger.d(tag) { "tick: leftMs = $leftMs" }
        uiEventBusTx.emit(AdWillStartEvent(leftMs.asMs()))
        if (leftMs == 0L) {
            onCompleted()
        }
    }

    private inner class NotificationUpdater(
        private val periodMs : Long
    ) : Ticker(periodMs, Dispatchers.Main) {
        override val tag = ""
        override fun onStart() = Unit
        override fun onStop() = Unit

        // время до начала рекламы уменьшается только во время воспроизведения
        override fun onTick() {
            if (player.isPlaying) {
                onMsElapsed(periodMs)
            }
        }
    }
}
