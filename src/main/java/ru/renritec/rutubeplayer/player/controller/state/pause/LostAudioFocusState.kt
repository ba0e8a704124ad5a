/*
 * PAUSE-type state with no group, which NoVideoState and VideoFatalErrorState leave uncancelled.
 */
package ru.renritec.rutubeplayer.player.controller.state.pause

import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerType

internal class LostAudioFocusState : ControllerState() {
    override fun type(): ControllerType = ControllerType.PAUSE
}
