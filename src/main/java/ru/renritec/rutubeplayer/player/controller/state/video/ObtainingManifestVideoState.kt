/*
 * State in the VIDEO group with no type, found by findStateByGroup for VIDEO, cancelling nothing.
 */
package ru.renritec.rutubeplayer.player.controller.state.video

import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerStateGroup

internal class ObtainingManifestVideoState : ControllerState() {
    override fun group(): ControllerStateGroup = ControllerStateGroup.VIDEO
}
