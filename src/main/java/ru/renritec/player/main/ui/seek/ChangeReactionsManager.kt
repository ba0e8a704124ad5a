// Written from its caller SeekControls: the fullscreen button's view model. collapseOrExpand gets the state before the
// button's tap and switches the phone player out of fullscreen or into it (the start's PlayerController's mode).
package ru.renritec.player.main.ui.seek

import androidx.lifecycle.ViewModel
import di.appKoin
import ru.renritec.player.main.PlayerController
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode

@Suppress("UNUSED_PARAMETER")
class ChangeReactionsManager(player: MediaSessionPlayer) : ViewModel() {

    fun collapseOrExpand(isFullScreen: Boolean) {
        appKoin().get<PlayerController>().playback.playerState
            .setMode(if (isFullScreen) PlayerUiMode.General else PlayerUiMode.Fullscreen)
    }
}
