/*
 * VIDEO-group state; findStateByGroup(VIDEO) returns it only if no earlier list entry is in that
 * group.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller.state.video

import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerStateGroup

class AdultWarningState: ControllerState() {
    override fun group(): ControllerStateGroup =
        ControllerStateGroup.VIDEO
}
