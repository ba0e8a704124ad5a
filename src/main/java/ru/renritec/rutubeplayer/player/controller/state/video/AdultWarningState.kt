/*
 * State in the VIDEO group with no type, so findStateByGroup for VIDEO can return it.
 */
package ru.renritec.rutubeplayer.player.controller.state.video

import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerStateGroup

internal class AdultWarningState : ControllerState() {
    override fun group(): ControllerStateGroup = ControllerStateGroup.VIDEO
}
