/*
 * State of PAUSE type with no group, so findStatesByType for PAUSE includes it.
 */
package ru.renritec.rutubeplayer.player.controller.state.pause

import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerType

internal class BackgroundStatePause : ControllerState() {
    override fun type(): ControllerType = ControllerType.PAUSE
}
