/*
 * State of PAUSE type and no group, returned among others by findStatesByType for PAUSE.
 */
package ru.renritec.rutubeplayer.player.controller.state.pause

import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerType

internal class PausedByVideoEnd : ControllerState() {
    override fun type(): ControllerType = ControllerType.PAUSE
}
