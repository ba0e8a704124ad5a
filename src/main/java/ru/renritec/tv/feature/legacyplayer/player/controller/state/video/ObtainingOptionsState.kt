/*
 * VIDEO-group state that reports no type and keeps the base default, so it cancels no previous
 * state.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller.state.video

import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerStateGroup

class ObtainingOptionsState: ControllerState() {
    override fun group(): ControllerStateGroup =
        ControllerStateGroup.VIDEO
}
