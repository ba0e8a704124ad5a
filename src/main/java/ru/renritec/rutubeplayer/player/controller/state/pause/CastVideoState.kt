/*
 * State of PAUSE type with no group; the return is declared nullable but always yields PAUSE.
 */
package ru.renritec.rutubeplayer.player.controller.state.pause

import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerType

internal class CastVideoState : ControllerState() {
    override fun type(): ControllerType? = ControllerType.PAUSE
}
