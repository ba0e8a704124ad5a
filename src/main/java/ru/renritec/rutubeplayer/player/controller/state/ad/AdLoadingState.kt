/*
 * Marks the controller as loading an ad by reporting the AD group and overrides nothing else of
 * ControllerState.
 */
package ru.renritec.rutubeplayer.player.controller.state.ad

import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerStateGroup

internal class AdLoadingState() : ControllerState() {
    override fun group(): ControllerStateGroup = ControllerStateGroup.AD
}
