/*
 * Tracks whether the merging player counts as prepared; the buffering and exception holders read
 * this flag before deciding anything. handlePrepare and handleStop set the flag directly, and
 * playback-state events recompute it from the player.
 */
package ru.renritec.player.merging.listener.helpers

import androidx.media3.common.Player
import ru.renritec.player.merging.MergingPlayer
import ru.renritec.player.merging.listener.base.MergingPlayerHelper

internal class PlayerPrepareStateHolder : MergingPlayerHelper() {

    var isPlayerPrepare = false
        private set

    fun invalidate() {
        // The flag is false when the player is idle or the target is unavailable or failed. Any
        // other case gives true, for example STATE_BUFFERING with a working target.
        isPlayerPrepare = when {
            isIdleState(player) -> false
            isCurrentPlayerNotAvailableOrFailed(player) -> false
            else -> true
        }
    }

    fun handleStop() {
        isPlayerPrepare = false
    }

    fun handlePrepare() {
        isPlayerPrepare = true
    }

    fun handleOnEvents(events: Player.Events) {
        // Events that arrive before initialize are ignored, because invalidate would read player
        // before it is set.
        if (isInitialized
            && events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)
        ) {
            invalidate()
        }
    }

    private fun isIdleState(mergingPlayer: MergingPlayer) =
        mergingPlayer.playbackState == Player.STATE_IDLE

    /**
     * Проверка на ошибки в инициализации экземпляра плеера.
     */
    private fun isCurrentPlayerNotAvailableOrFailed(mergingPlayer: MergingPlayer): Boolean {
        val status = mergingPlayer.selectedTarget.status.value
        return (status?.isNotAvailable == true || status?.isInitializeFailed == true)
    }
}
