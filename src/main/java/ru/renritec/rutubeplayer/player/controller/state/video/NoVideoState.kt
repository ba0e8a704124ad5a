/*
 * VIDEO-group state with no type that cancels most earlier states.
 */
package ru.renritec.rutubeplayer.player.controller.state.video

import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerStateGroup
import ru.renritec.rutubeplayer.player.controller.state.pause.BackgroundStatePause
import ru.renritec.rutubeplayer.player.controller.state.pause.LostAudioFocusState

internal class NoVideoState : ControllerState() {
    override fun group(): ControllerStateGroup = ControllerStateGroup.VIDEO

    /**
     * Returns true for every previous state except BackgroundStatePause and LostAudioFocusState,
     * so those two are kept while, for example, a prior PausedByUserState is cancelled.
     */
    override fun cancelsPrevState(prevState: ControllerState): Boolean {
        return prevState !is BackgroundStatePause &&
                prevState !is LostAudioFocusState
    }
}
