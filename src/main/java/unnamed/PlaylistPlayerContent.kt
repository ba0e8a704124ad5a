package unnamed

/**
 * The kind of the player's content sources that play a playlist (the player's playlist content
 * is one). Written from its callers: the playlist client reads [isAutoPlay] of the content it
 * moves to.
 */
interface PlaylistPlayerContent {
    /**
     * Whether the content was started by autoplay. The playlist's content carries no such flag (it
     * holds and parcels only its playlist and video ids), so it is false.
     */
    val isAutoPlay: Boolean
        get() = false
}
