/*
 * Pause-type state found by findStatesByType(PAUSE), with no group; NoVideoState and
 * VideoFatalErrorState report that they cancel it.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller.state.pause

import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerType

class PausedByUserState: ControllerState() {
    override fun type(): ControllerType =
        ControllerType.PAUSE
}
