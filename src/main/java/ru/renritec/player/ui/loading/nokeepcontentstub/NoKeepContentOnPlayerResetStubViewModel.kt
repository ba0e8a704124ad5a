/*
 * Keeps a flag that tells the UI to cover the player until a video frame is drawn. Track changes
 * and media item transitions can raise the flag, and a rendered first frame always lowers it.
 */
package ru.renritec.player.ui.loading.nokeepcontentstub

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.core.ui.PlaybackComponentWithListenerViewModel

class NoKeepContentOnPlayerResetStubViewModel(playbackProvider: PlaybackProvider) :
    PlaybackComponentWithListenerViewModel(
        playbackProvider,
    ) {

    val isStubVisible = MutableStateFlow(false)

    /**
     * Checked at construction so that the starting flag reflects the tracks the player already
     * has.
     */
    init {
        showStubIfNeeded()
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        if (!isModifiedByServiceContentPlugin(mediaItem)) {
            // For unmarked items, the stub shows if the player is not playing at the transition
            // and hides if it is.
            isStubVisible.value = !player.isPlaying
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        showStubIfNeeded()
    }

    override fun onRenderedFirstFrame() {
        isStubVisible.value = false
    }

    /**
     * Only ever sets the flag to true.
     */
    fun showStubIfNeeded() {
        val isSafeToShowStub = player
            .let { !it.isCommandAvailable(Player.COMMAND_GET_TRACKS)
                    && player.currentTracks.isEmpty
            }
        val isVideoInPlayback = player.currentTracks.isTypeSelected(C.TRACK_TYPE_VIDEO)

        // With video selected and the tracks command available, the flag stays unchanged. With no
        // video selected, or with the command unavailable and tracks empty, the stub shows.
        if (isSafeToShowStub || !isVideoInPlayback) {
            isStubVisible.value = true
        }
    }

    /**
     * A null item, null extras or a missing key all give false.
     */
    fun isModifiedByServiceContentPlugin(mediaItem: MediaItem?): Boolean {
        return mediaItem
            ?.requestMetadata
            ?.extras
            ?.getBoolean(DEBUG_TYPE_KEY, false) ?: false
    }

    companion object {
        private const val DEBUG_TYPE_KEY = "PLUGIN_SERVICE_MODIFIER_KEY"
    }
}
