package unnamed

/**
 * The focusable parts of the TV playlist screen (written from its callers: TvPlaylistFragment keys
 * a focus requester by each, the playlist screen's composables look them up).
 */
enum class FeedFocusTarget {
    PLAY_BUTTON,
    SAVE_BUTTON,
    AVATAR_IMAGE,
    COMPLAIN_BUTTON,
    VIDEO_VIEW
}
