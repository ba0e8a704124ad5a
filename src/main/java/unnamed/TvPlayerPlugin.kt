package unnamed

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.player.mediasession.MediaSessionPlayer

/**
 * The TV player screen's state that TvPlayerFragment injects: whether the content is live and how
 * the player controls are shown; as the player's plugin ([tvPlayerPluginOrNull]) it also gives the
 * playback state and the program info the fragment hands to its controller (written from that caller).
 */
interface TvPlayerPlugin {

    val isLive: StateFlow<Boolean>

    val controlsVisibility: StateFlow<ControlsVisibility>

    val playbackState: StateFlow<Any?>

    val programInfo: StateFlow<Any?>
}

/**
 * The player's [TvPlayerPlugin], or null when none is attached.
 */
fun MediaSessionPlayer.tvPlayerPluginOrNull(): TvPlayerPlugin? =
    plugins.firstOrNull { it is TvPlayerPlugin } as? TvPlayerPlugin
