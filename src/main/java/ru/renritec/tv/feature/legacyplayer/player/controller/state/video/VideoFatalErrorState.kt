/*
 * VIDEO-group state carrying a controls error and optional playback info; its cancel rule matches
 * that of NoVideoState.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller.state.video

import ru.renritec.tv.feature.legacyplayer.model.VideoPlaybackInfo
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerStateGroup
import ru.renritec.tv.feature.legacyplayer.player.controller.state.pause.BackgroundStatePause
import ru.renritec.tv.feature.legacyplayer.player.controller.state.pause.LostAudioFocusState
import ru.renritec.tv.feature.legacyplayer.ui.view.playercontrols.PlayerControlsError

/**
 * Equality ignores both properties, so states built with different errors compare equal and class
 * lookups treat them alike.
 */
class VideoFatalErrorState(
    val playerControlsError: PlayerControlsError,
    val playbackInfo: VideoPlaybackInfo? = null
) : ControllerState() {
    override fun group(): ControllerStateGroup =
        ControllerStateGroup.VIDEO

    /**
     * Returns false only for BackgroundStatePause and LostAudioFocusState; any other previous
     * state, including another instance of this class, gives true.
     */
    override fun cancelsPrevState(prevState: ControllerState): Boolean =
        prevState !is BackgroundStatePause && prevState !is LostAudioFocusState
}
