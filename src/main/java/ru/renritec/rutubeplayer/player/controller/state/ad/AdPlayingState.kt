/*
 * State in the AD group with no type; it keeps the base rule of never cancelling an earlier state.
 */
package ru.renritec.rutubeplayer.player.controller.state.ad

import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerStateGroup

internal class AdPlayingState : ControllerState() {
    override fun group(): ControllerStateGroup = ControllerStateGroup.AD
}
