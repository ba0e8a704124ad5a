/*
 * Pause-type state without a group; cancelsPrevState of NoVideoState and VideoFatalErrorState
 * returns true for it, unlike the background pause.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller.state.pause

import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerType

class PausedByVideoEnd: ControllerState() {
    override fun type(): ControllerType =
        ControllerType.PAUSE
}
