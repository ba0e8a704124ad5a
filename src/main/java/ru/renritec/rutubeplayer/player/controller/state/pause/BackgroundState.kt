/*
 * Defines a controller state whose only behaviour is reporting ControllerType.PAUSE as its type.
 */
package ru.renritec.rutubeplayer.player.controller.state.pause

import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerType

internal class BackgroundState : ControllerState() {

    override fun type(): ControllerType {
        return ControllerType.PAUSE
    }

}
