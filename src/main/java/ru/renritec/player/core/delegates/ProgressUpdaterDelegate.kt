/*
 * Emits a Unit tick on progressUpdater whenever playback progress should be redrawn, with timing
 * driven by coroutines on the main dispatcher. Each update emits a tick and cancels any pending
 * timer, then schedules the next one from the player's state, so only the latest timer survives.
 * Attach, detach and progress-related player events restart this cycle.
 */
package ru.renritec.player.core.delegates

import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ProgressUpdaterDelegate(
    private val updatedIntervalMs: Long = 250,
    private val preferredUpdateIntervalMsProvider: (() -> Long)? = null
) : PlayerDelegate() {

    private val updater = MutableSharedFlow<Unit>()

    private val schedulerScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate)

    init {
        // Accepted range is 16 ms up to 999 ms; 1000 itself is rejected.
        if (UPDATED_MIN_INTERVAL_MS > updatedIntervalMs || updatedIntervalMs >= UPDATED_MAX_INTERVAL_MS) {
            throw IllegalArgumentException("Update interval must be in $UPDATED_MIN_INTERVAL_MS and $UPDATED_MAX_INTERVAL_MS.")
        }
    }

    /**
     * The flow has no replay, so a collector sees only ticks emitted after it subscribes.
     */
    val progressUpdater: Flow<Unit> get() {
        return updater.asSharedFlow()
    }

    override fun onAttached(player: Player) {
        updateProgress()
    }

    override fun onDetached(player: Player) {
        // Sends a last tick and stops the timer; no new timer is scheduled because player is
        // already null here.
        triggerUpdaterAndCancelScheduledUpdate()
    }

    override fun onEvents(player: Player, events: Player.Events) {
        if (events.containsAny(
                Player.EVENT_TIMELINE_CHANGED,
                Player.EVENT_IS_PLAYING_CHANGED,
                Player.EVENT_PLAYBACK_STATE_CHANGED,
                Player.EVENT_PLAY_WHEN_READY_CHANGED,
                Player.EVENT_AVAILABLE_COMMANDS_CHANGED,
                Player.EVENT_POSITION_DISCONTINUITY
            )
        ) {
            updateProgress()
        }
    }

    fun updateProgress() {
        val player = player ?: return

        triggerUpdaterAndCancelScheduledUpdate()
        scheduleNextProgressUpdate(player)
    }

    fun scheduleNextProgressUpdate(player: Player) {
        if (player.isPlaying) {
            val positionMs = player
                .takeIf { it.isCommandAvailable(Player.COMMAND_GET_CURRENT_MEDIA_ITEM) }
                ?.contentPosition
                ?: 0

            // Without a provider, the delay is capped at one second.
            val preferredUpdateIntervalMs = preferredUpdateIntervalMsProvider?.invoke()
                ?: UPDATED_MAX_INTERVAL_MS

            // Align the next update to the next whole second of playback
            val preferredUpdateDelay = minOf(
                preferredUpdateIntervalMs,
                UPDATED_MAX_INTERVAL_MS - positionMs % UPDATED_MAX_INTERVAL_MS
            )
            // Example: at content position 2300 ms with the default cap, the delay is min(1000,
            // 700) = 700 ms. At speed 2.0 that becomes 350 ms of wall time, which is then clamped
            // into [updatedIntervalMs, 1000]. A speed of 0 or less falls back to 1000 ms.
            val timeBeforeNextUpdate = player.playbackParameters.speed
                .takeIf { it > 0 }
                ?.let { preferredUpdateDelay / it }
                ?.toLong()
                ?: UPDATED_MAX_INTERVAL_MS

            scheduleProgressUpdate(
                intervalToStartMs = timeBeforeNextUpdate.coerceIn(
                    minimumValue = updatedIntervalMs,
                    maximumValue = UPDATED_MAX_INTERVAL_MS
                )
            )
        } else if (player.playbackState != Player.STATE_ENDED && player.playbackState != Player.STATE_IDLE) {
            // When paused or buffering (not ended or idle), the player is still polled once a
            // second; ended or idle schedules nothing until the next event.
            scheduleProgressUpdate(UPDATED_MAX_INTERVAL_MS)
        }
    }

    fun scheduleProgressUpdate(intervalToStartMs: Long) {
        schedulerScope.launch {
            delay(intervalToStartMs)
            updateProgress()
        }
    }

    fun triggerUpdaterAndCancelScheduledUpdate() {
        // Cancels every child of the scope, including a pending delayed update, before the new
        // tick is launched.
        schedulerScope.coroutineContext.cancelChildren()
        schedulerScope.launch {
            updater.emit(Unit)
        }
    }

    companion object {
        const val UPDATED_MIN_INTERVAL_MS = 16L
        const val UPDATED_MAX_INTERVAL_MS = 1000L
    }
}
