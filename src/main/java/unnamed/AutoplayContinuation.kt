package unnamed

/**
 * Written from the TV playback service: on each content state it hands over the overlay data
 * provider of the active playback, which is kept here.
 */
object AutoplayContinuation {
    @Volatile
    var activeProvider: PlayerOverlayDataProvider? = null
        private set

    fun onPlaybackStateActive(provider: PlayerOverlayDataProvider) {
        activeProvider = provider
    }
}
