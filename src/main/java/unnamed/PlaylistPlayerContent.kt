package unnamed

/**
 * The kind of the player's content sources that play a playlist (the player's playlist content
 * is one). Written from its callers, which call no member of it.
 */
interface PlaylistPlayerContent
