// Whether a player carries the playback plugin, as the background playback manager asks before calling it (written from that caller).
package pluginchecks

import plugins.PlayerPlaybackPlugin
import ru.renritec.player.mediasession.MediaSessionPlayer

fun MediaSessionPlayer.hasPlaybackPlugin(): Boolean = plugins.any { it is PlayerPlaybackPlugin }
