/*
 * VIDEO-group state carrying a controls error and optional playback info that cancels any earlier
 * state except BackgroundStatePause and LostAudioFocusState.
 */
package ru.renritec.rutubeplayer.player.controller.state.video

import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerStateGroup
import ru.renritec.rutubeplayer.player.controller.state.pause.BackgroundStatePause
import ru.renritec.rutubeplayer.player.controller.state.pause.LostAudioFocusState
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerControlsError

/**
 * Both properties are ignored by the inherited equality, so two instances with different errors
 * compare equal; playbackInfo defaults to null.
 */
internal class VideoFatalErrorState(
    val PlayerControlsError: PlayerControlsError,
    val playbackInfo: VideoPlaybackInfo? = null
) : ControllerState() {

    override fun group(): ControllerStateGroup = ControllerStateGroup.VIDEO

    override fun cancelsPrevState(prevState: ControllerState): Boolean {
        return prevState !is BackgroundStatePause &&
                prevState !is LostAudioFocusState
    }
}
