// The phone end screen's restart button, written from its caller RestartScreen: plays the video again and hides the end screen.
package ru.renritec.player.plugin.renritec.endscreen.ui.views.restart

import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.endscreen.client.VideoEndScreenClientPlugin
import ru.renritec.player.ui.restart.common.viewmodel.RestartViewModel

internal class RestartButtonViewModel(private val sessionPlayer: MediaSessionPlayer) : RestartViewModel(sessionPlayer) {

    override fun onClick() {
        super.onClick()
        sessionPlayer.plugins.filterIsInstance<VideoEndScreenClientPlugin>().firstOrNull()?.hideEndScreen()
    }
}
