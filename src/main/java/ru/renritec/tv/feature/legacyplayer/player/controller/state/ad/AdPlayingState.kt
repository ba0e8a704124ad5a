/*
 * State in the AD group, so findStateByGroup(AD) can return it; it reports no type and cancels
 * nothing.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller.state.ad

import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerStateGroup

class AdPlayingState: ControllerState() {
    override fun group(): ControllerStateGroup =
        ControllerStateGroup.AD
}
