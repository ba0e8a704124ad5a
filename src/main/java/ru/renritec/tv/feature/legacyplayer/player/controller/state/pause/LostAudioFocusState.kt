/*
 * Pause-type state listed by findStatesByType(PAUSE); cancelsPrevState of NoVideoState and
 * VideoFatalErrorState returns false for it.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller.state.pause

import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerType

class LostAudioFocusState: ControllerState() {
    override fun type(): ControllerType =
        ControllerType.PAUSE
}
