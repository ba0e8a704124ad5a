/*
 * Pause-type state found by findStatesByType(PAUSE); NoVideoState and VideoFatalErrorState report
 * that they do not cancel it.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller.state.pause

import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerType

class BackgroundStatePause: ControllerState() {
    override fun type(): ControllerType =
        ControllerType.PAUSE
}
