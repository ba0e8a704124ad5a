/*
 * Turns the player's position and duration into a "current / total" text and a visibility flag,
 * and publishes them through state flows that subclasses supply. Recalculation is driven by player
 * listener callbacks and by the provider's progress flow. A cached duration fills in while the
 * player reports none, and it is cleared when the player info or the current media item changes.
 * playerUiTimeFormatter must be assigned before any progress is computed.
 */
package ru.renritec.player.ui.progresstext.common.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.core.ui.PlaybackComponentWithListenerViewModel
import ru.renritec.player.ui.utils.time.PlayerUiTimeFormatter

abstract class ProgressTextViewModel(playbackProvider: PlaybackProvider) :
    PlaybackComponentWithListenerViewModel(playbackProvider) {

    /**
     * The internal flows are nullable so a subclass can leave one out; when a flow is null, every
     * ?. write to it is skipped.
     */
    abstract val progressStateInternal: MutableStateFlow<ProgressState>?
    abstract val progressVisibilityStateInternal: MutableStateFlow<Boolean>?
    abstract val progressState: StateFlow<ProgressState>
    abstract val progressVisibilityState: StateFlow<Boolean>

    /**
     * calculateTime reads this formatter, so it must be set before the first progress update
     * arrives, including updates from the collector started in init; reading it unset throws.
     */
    lateinit var playerUiTimeFormatter: PlayerUiTimeFormatter

    // Duration kept from the last known content duration, used while the player reports none
    private var lastContentDuration: Long = 0

    init {
        viewModelScope.launch {
            playbackProvider.progressStateChanged.collect {
                progressStateInternal?.value = calculateProgressState()
            }
        }
        viewModelScope.launch {
            playbackProvider.currentPlayerInfo.collect {
                // Any new player info drops the cached duration, so the previous item's total is
                // not shown against the new position.
                lastContentDuration = 0L
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        progressVisibilityStateInternal?.value = calculateVisibilityState()
        progressStateInternal?.value = calculateProgressState()
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        super.onMediaMetadataChanged(mediaMetadata)
        progressStateInternal?.value = calculateProgressState()
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        progressStateInternal?.value = calculateProgressState()
    }

    fun calculateProgressState(): ProgressState {
        // When the live duration is known and the position is non-negative, the duration is
        // cached; e.g. position 65000 and duration 3600000 give format(65000) + " / " +
        // format(3600000).
        return if (player.contentDuration != C.TIME_UNSET && player.currentPosition >= 0) {
            lastContentDuration = player.contentDuration
            ProgressState.Progress(
                calculateTime(
                    player.currentPosition,
                    player.contentDuration
                )
            )
        } else if (lastContentDuration != 0L && player.currentPosition >= 0) {
            // Used when the player reports TIME_UNSET but a duration was cached earlier; a cached
            // value of 0 means nothing is stored.
            ProgressState.Progress(calculateTime(player.currentPosition, lastContentDuration))
        } else {
            // Reached when the position is negative, or when there is neither a live nor a cached
            // duration.
            ProgressState.Unknown
        }
    }

    /**
     * The result joins both formatted times with " / "; it is open so subclasses can change the
     * layout.
     */
    open fun calculateTime(currentMillis: Long, totalMillis: Long): String {
        return "${playerUiTimeFormatter.format(currentMillis)} / ${
            playerUiTimeFormatter.format(
                totalMillis
            )
        }"
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        // The cache is reset only when the transitioned item is the one the player currently
        // holds; a null item leaves it unchanged.
        if (mediaItem != null && mediaItem == player.currentMediaItem) {
            lastContentDuration = 0
        }
    }

    /**
     * The text is visible in the buffering, ready and ended states, and hidden when idle or for
     * any other value.
     */
    fun calculateVisibilityState(): Boolean {
        return when (player.playbackState) {
            Player.STATE_IDLE -> {
                false
            }

            Player.STATE_BUFFERING, Player.STATE_READY, Player.STATE_ENDED -> {
                true
            }

            else -> {
                false
            }
        }
    }

    sealed class ProgressState {
        data class Progress(val displayTime: String) : ProgressState()

        object Unknown : ProgressState()
    }
}
