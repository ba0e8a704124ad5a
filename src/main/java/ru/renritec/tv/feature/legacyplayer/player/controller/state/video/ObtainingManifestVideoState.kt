/*
 * VIDEO-group state; since findStateByGroup takes the first match, list order decides whether this
 * one or another video state is found.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller.state.video

import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerStateGroup

class ObtainingManifestVideoState: ControllerState() {
    override fun group(): ControllerStateGroup =
        ControllerStateGroup.VIDEO
}
