package session

import playback.PlaybackController
import ru.renritec.player.mediasession.MediaSessionPlayer

/**
 * The playback controller among the session player's client plugins, null when none is attached
 * (the player fragment finds its end screen plugin among the same plugins).
 */
fun MediaSessionPlayer.playbackController(): PlaybackController? =
    plugins.firstNotNullOfOrNull { it as? PlaybackController }
