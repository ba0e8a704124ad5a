/*
 * VIDEO-group state with no type that never cancels a previous state, keeping the base default.
 */
package ru.renritec.rutubeplayer.player.controller.state.video

import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerStateGroup

internal class BufferizingChunksVideoState : ControllerState() {
    override fun group(): ControllerStateGroup = ControllerStateGroup.VIDEO
}
