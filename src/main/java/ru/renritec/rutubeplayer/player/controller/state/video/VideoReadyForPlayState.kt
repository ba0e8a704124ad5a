/*
 * State in the VIDEO group without a type, returned by findStateByGroup for VIDEO and cancelling
 * nothing.
 */
package ru.renritec.rutubeplayer.player.controller.state.video

import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerStateGroup

internal class VideoReadyForPlayState : ControllerState() {
    override fun group(): ControllerStateGroup = ControllerStateGroup.VIDEO
}
