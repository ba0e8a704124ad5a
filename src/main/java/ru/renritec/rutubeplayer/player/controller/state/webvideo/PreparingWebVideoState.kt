package ru.renritec.rutubeplayer.player.controller.state.webvideo

import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerStateGroup

/**
 * The iframe (web) video is loading. WEBVIDEO group, so it replaces WebVideoReadyForPlayState and
 * is replaced by it; the controller shows the LOADING_WEBVIEW controls while it holds.
 */
internal class PreparingWebVideoState : ControllerState() {
    override fun group(): ControllerStateGroup = ControllerStateGroup.WEBVIDEO
}
