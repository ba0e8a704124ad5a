/*
 * VIDEO-group state with no type that keeps the base rule of cancelling no earlier state.
 */
package ru.renritec.rutubeplayer.player.controller.state.video

import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerStateGroup

internal class ObtainingOptionsState : ControllerState() {
    override fun group(): ControllerStateGroup = ControllerStateGroup.VIDEO
}
