package ru.renritec.player.plugin.renritec.playeroldananytics.playvideo

import ru.renritec.player.mediasession.MediaSessionPlayer

/**
 * The old analytics' video-progress tracker as the old analytics client plugin calls it (written
 * from those calls): the player it follows, its playing state and each media item change.
 */
interface ProcVideoAnalyticsTracker {

    fun bindPlayer(player: MediaSessionPlayer)

    fun onIsPlayingChanged(isPlaying: Boolean)

    fun onMediaItemTransition()
}
