/*
 * Decides when the merging player reports a forced buffering state to listeners, whatever the
 * selected player itself reports. invalidate reads the prepare flag, the selected target's status
 * and the current media item, then raises or clears the flag. Listeners are notified only when the
 * flag actually changes. initialize must be called before invalidate or reset, because both read
 * player.
 */
package ru.renritec.player.merging.listener.helpers

import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import ru.renritec.player.merging.listener.base.MergingPlayerHelper
import ru.renritec.player.merging.utils.isPreliminaryContentItem

internal class PlayerBufferingStateHolder(
    private val listeners: Set<Player.Listener>,
    private val prepareStateHolder: PlayerPrepareStateHolder
) : MergingPlayerHelper() {

    var isForcedBufferingEnabled = false
        private set

    fun invalidate() {
        val currentMediaItem = player.currentMediaItem
        val status = player.selectedTarget.status.value

        // When the player is not prepared, the flag is cleared whatever the target's status is.
        if (!prepareStateHolder.isPlayerPrepare) {
            hideForceLoadingState()
        } else {
            when {
                // Status is checked before the media item, so an initializing target forces
                // buffering even when no item is set.
                status?.isInitializing == true -> {
                    setForceLoadingState()
                }
                currentMediaItem == null -> {
                    hideForceLoadingState()
                }
                currentMediaItem.isPreliminaryContentItem() -> {
                    setForceLoadingState()
                }
                else -> {
                    hideForceLoadingState()
                }
            }
        }
    }

    fun reset() {
        hideForceLoadingState()
    }

    /**
     * Позволяет указать принудительное состояние про загрузке до установки ресурсов в плеер.
     */
    private fun setForceLoadingState() {
        if (!isForcedBufferingEnabled) {
            isForcedBufferingEnabled = true
            notifyStateChanged(Player.STATE_BUFFERING)
        }
    }

    /**
     * Сброс принудительного состояния про загрузке
     */
    private fun hideForceLoadingState() {
        if (isForcedBufferingEnabled) {
            // The real state is read before the flag is cleared. If the player is itself
            // buffering, listeners already hold STATE_BUFFERING and get no notification; otherwise
            // they receive the real state, such as STATE_READY.
            val playerBuffering = selectedPlayer.playbackState
            val isCurrentBuffering = isBuffering(playerBuffering)

            isForcedBufferingEnabled = false
            if (!isCurrentBuffering) {
                notifyStateChanged(playerBuffering)
            }
        }
    }

    private fun notifyStateChanged(playbackState: Int) {
        // Both event flags are set to match the callbacks fired below.
        val events = Player.Events(FlagSet.Builder().addAll(
            Player.EVENT_PLAYBACK_STATE_CHANGED,
            Player.EVENT_IS_LOADING_CHANGED,
        ).build())
        val buffering = isBuffering(playbackState)
        val playWhenReady = selectedPlayer.playWhenReady

        // Each listener gets the combined callback, then the state, then the loading flag, then
        // onEvents, in that order.
        listeners.forEach { listener ->
            listener.onPlayerStateChanged(playWhenReady, playbackState)
            listener.onPlaybackStateChanged(playbackState)
            listener.onIsLoadingChanged(buffering)
            listener.onEvents(player, events)
        }
    }

    private fun isBuffering(playbackState: Int) = playbackState == Player.STATE_BUFFERING
}
