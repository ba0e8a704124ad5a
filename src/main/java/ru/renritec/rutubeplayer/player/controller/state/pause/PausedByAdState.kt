/*
 * A ControllerState that reports the PAUSE type and overrides nothing else, for a pause held while
 * an ad plays.
 */
package ru.renritec.rutubeplayer.player.controller.state.pause

import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerType

internal class PausedByAdState : ControllerState() {
    override fun type(): ControllerType = ControllerType.PAUSE
}
