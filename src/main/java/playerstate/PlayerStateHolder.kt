package playerstate

import java.util.WeakHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.player.mediasession.MediaSessionPlayer

/**
 * The player's screen state kept beside a [MediaSessionPlayer] (written from its callers): whether the
 * player is shown in fullscreen. The mobile player screen sets it (through the player host), the ui
 * mode plugin reads it when the player leaves picture-in-picture.
 */
class PlayerStateHolder {
    val isFullscreen: MutableStateFlow<Boolean> = MutableStateFlow(false)
}

private val stateHolders = WeakHashMap<MediaSessionPlayer, PlayerStateHolder>()

/** The one state holder of this player. */
val MediaSessionPlayer.stateHolder: PlayerStateHolder
    get() = synchronized(stateHolders) { stateHolders.getOrPut(this) { PlayerStateHolder() } }
