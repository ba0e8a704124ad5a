/*
 * VIDEO-group state that reports cancelling any previous state except the background and
 * lost-audio-focus pauses.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller.state.video

import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerStateGroup
import ru.renritec.tv.feature.legacyplayer.player.controller.state.pause.BackgroundStatePause
import ru.renritec.tv.feature.legacyplayer.player.controller.state.pause.LostAudioFocusState

class NoVideoState: ControllerState() {
    override fun group(): ControllerStateGroup =
        ControllerStateGroup.VIDEO

    /**
     * Example: a PausedByUserState previous state gives true and a BackgroundStatePause gives
     * false, so only those two pause kinds are reported as not cancelled.
     */
    override fun cancelsPrevState(prevState: ControllerState): Boolean =
        prevState !is BackgroundStatePause && prevState !is LostAudioFocusState
}
