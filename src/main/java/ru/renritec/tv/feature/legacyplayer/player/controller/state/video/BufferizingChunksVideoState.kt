/*
 * VIDEO-group state with no type; it shares its group with the other video states, and its
 * equality depends on class alone.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller.state.video

import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerStateGroup

class BufferizingChunksVideoState: ControllerState() {
    override fun group(): ControllerStateGroup =
        ControllerStateGroup.VIDEO
}
