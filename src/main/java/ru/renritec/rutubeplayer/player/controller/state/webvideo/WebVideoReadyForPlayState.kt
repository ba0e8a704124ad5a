package ru.renritec.rutubeplayer.player.controller.state.webvideo

import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerStateGroup

/**
 * The iframe (web) video is ready to play. WEBVIDEO group, so it replaces PreparingWebVideoState;
 * the controller shows the PLAY_PAUSE_WEBVIEW controls while it holds.
 */
internal class WebVideoReadyForPlayState : ControllerState() {
    override fun group(): ControllerStateGroup = ControllerStateGroup.WEBVIDEO
}
