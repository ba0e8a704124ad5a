/*
 * Polls the player while an ad is playing and publishes an AdPositionEvent with the ad's position
 * and duration in ms whenever the position differs from the last one published. The Ticker base is
 * given checkPeriod and checkDispatcher, which defaults to the main dispatcher. onTick does the
 * polling, and onStart and onStop reset the remembered position, so the first reading after either
 * is published unless it equals the unset value.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.media3.playerstate.internal

import androidx.media3.common.C
import androidx.media3.common.Player

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import ru.renritec.adsdk.sdk.internal.common.clazz.base.Ticker
import ru.renritec.adsdk.sdk.internal.common.eventbus.EventBusTx
import ru.renritec.adsdk.sdk.internal.common.util.MEDIA3_UNKNOWN_TIME_MS
import ru.renritec.adsdk.sdk.internal.common.util.asMs
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.media3.playerstate.event.AdPositionEvent

/**
 * This class is responsible for reading the current player timestamp when ads are playing
 */
internal class AdPositionDataSource(
    parentLogTag: String,
    private val player: Player,
    eventBusTx: EventBusTx<in AdPositionEvent>,
    checkPeriod: Long,
    checkDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : Ticker(
    period = checkPeriod,
    tickDispatcher = checkDispatcher,
) {

    // region PRIVATE VARS

    private val eventBusTx: EventBusTx<in AdPositionEvent> = eventBusTx
    /**
     * Last position emitted, in ms; it starts at C.TIME_UNSET passed through asMs, so a real first
     * position counts as a change.
     */
    private var prevAdPosition = C.TIME_UNSET.asMs()

    override val tag: String = "$parentLogTag AdPositionTracker"

    // endregion

    // region OVERRIDE

    override fun onTick() {
        // Ticks outside an ad publish nothing and leave prevAdPosition untouched.
        if (!player.isPlayingAd()) return
        val adPosition =
            if (!player.isPlayingAd()) MEDIA3_UNKNOWN_TIME_MS else player.currentPosition.asMs()
        // Repeated positions, such as while the ad is paused, are suppressed; only a changed
        // position updates prevAdPosition and emits.
        if (adPosition != prevAdPosition) {
            prevAdPosition = adPosition
            val event = AdPositionEvent(
                position = adPosition,
                duration = if (!player.isPlayingAd()) MEDIA3_UNKNOWN_TIME_MS else player.duration.asMs(),
            )
            eventBusTx.emit(event)
        }
    }

    /**
     * Resetting here makes the next tick publish even if the ad sits at the same position as
     * before.
     */
    override fun onStart() {
        prevAdPosition = C.TIME_UNSET.asMs()
    }

    override fun onStop() {
        prevAdPosition = C.TIME_UNSET.asMs()
    }

    // endregion

}
