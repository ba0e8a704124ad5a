package playerhost

import kotlinx.coroutines.flow.MutableStateFlow
import playerstate.stateHolder
import ru.renritec.player.mediasession.MediaSessionPlayer

/** The player as its host screen drives it (written from its callers): the screen's fullscreen flag. */
class PlayerHost internal constructor(player: MediaSessionPlayer) {
    val fullscreenState: MutableStateFlow<Boolean> = player.stateHolder.isFullscreen
}

fun MediaSessionPlayer.asPlayerHost(): PlayerHost = PlayerHost(this)
