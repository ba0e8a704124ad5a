// The player's playback plugin as the background playback manager calls it (written from that caller): it is told when the app goes to the background.
package plugins

import ru.renritec.player.mediasession.MediaSessionPlayer

interface PlayerPlaybackPlugin {

    fun onAppStopped()
}

/**
 * The player's [PlayerPlaybackPlugin]; throws when none is attached, so check with hasPlaybackPlugin first.
 */
fun MediaSessionPlayer.playbackPlugin(): PlayerPlaybackPlugin =
    plugins.firstOrNull { it is PlayerPlaybackPlugin } as? PlayerPlaybackPlugin
        ?: error("${PlayerPlaybackPlugin::class.java} plugin not attached to the player")
