package ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.internal

import androidx.media3.common.C
import androidx.media3.common.Player

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import ru.renritec.adsdk.backend.adsloader.internal.eventbus.EventBusTx
import ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.event.AdPositionEvent
import ru.renritec.adsdk.common.base.Ticker
import ru.renritec.adsdk.common.clazz.lightweight.time.Ms
import ru.renritec.adsdk.common.util.asMs

/**
 * Трекер позиции воспроизведения рекламы.
 * Работает только в те периоды, когда реклама реально воспроизводится (когда [Player.isPlayingAd] == true).
 * При каждом изменении позиции во время показа рекламы отправляет [AdPositionEvent] с текущей и длительностью.
 * Не трекает позицию контента во время рекламной паузы и не эмитит события до старта/после окончания рекламы.
 */
internal class AdPositionDataSource(
    parentLogTag: String,
    private val player: Player,
    private val eventBusTx: EventBusTx<in AdPositionEvent>,
    checkPeriod: Ms,
    checkDispatcher: CoroutineDispatcher = Dispatchers.Main
) : Ticker(
    period = checkPeriod.value,
    tickDispatcher = checkDispatcher
) {
    override val tag: String = "$parentLogTag AdPositionTracker"

    /**
     * C.TIME_UNSET means nothing has been emitted yet, so the first ad tick emits unless the
     * position is also unset.
     */
    private var prevAdPosition = Ms(C.TIME_UNSET)

    override fun onTick() {
        if (!player.isPlayingAd) {
            return
        }

        // takeIf repeats the isPlayingAd check; if it fails, the value falls back to C.TIME_UNSET.
        val currentAdPosition = (player
            .takeIf { it.isPlayingAd }
            ?.currentPosition ?: C.TIME_UNSET)
            .let(::Ms)

        // Emits only on change, so a paused ad sends no events between ticks.
        if (currentAdPosition != prevAdPosition) {
            prevAdPosition = currentAdPosition
            val duration = (player
                .takeIf { it.isPlayingAd }
                ?.duration ?: C.TIME_UNSET)
                .let(::Ms)
            eventBusTx.emit(
                AdPositionEvent(
                    position = currentAdPosition,
                    duration = duration
                )
            )
        }
    }

    /**
     * Reset so that the first tick after a start emits even if the position has not moved.
     */
    override fun onStart() {
        prevAdPosition = Ms(C.TIME_UNSET)
    }

    /**
     * Reset so that a later start does not compare against a stale position.
     */
    override fun onStop() {
        prevAdPosition = Ms(C.TIME_UNSET)
    }
}
