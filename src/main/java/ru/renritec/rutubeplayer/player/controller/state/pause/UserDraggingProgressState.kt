/*
 * PAUSE-type state without a group; like the base class, it reports that it cancels no earlier
 * state.
 */
package ru.renritec.rutubeplayer.player.controller.state.pause

import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerType

internal class UserDraggingProgressState : ControllerState() {
    override fun type(): ControllerType = ControllerType.PAUSE
}
