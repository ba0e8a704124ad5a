/*
 * PAUSE-type state with no group that never cancels the previous state.
 */
package ru.renritec.rutubeplayer.player.controller.state.pause

import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerType

internal class PausedByUserState : ControllerState() {
    override fun type(): ControllerType = ControllerType.PAUSE
}
