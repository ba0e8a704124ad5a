package ru.renritec.player.plugin.renritec.playeroldananytics.backgroundplayback

/**
 * The old analytics' background watch-time tracker as the old analytics client plugin calls it
 * (written from those calls): the player's start, its playing state and its playback state.
 */
interface BackgroundPlaybackWatchTimeAnalyticsTracker {

    fun onPlayerInit()

    fun onIsPlayingChanged(isPlaying: Boolean)

    fun onPlaybackStateChanged(playbackState: Int)
}
