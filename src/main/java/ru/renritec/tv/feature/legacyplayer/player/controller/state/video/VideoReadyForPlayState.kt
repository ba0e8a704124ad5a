/*
 * VIDEO-group state; unlike NoVideoState and VideoFatalErrorState, it keeps the base
 * cancelsPrevState, which always returns false.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller.state.video

import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerStateGroup

class VideoReadyForPlayState: ControllerState() {
    override fun group(): ControllerStateGroup =
        ControllerStateGroup.VIDEO
}
