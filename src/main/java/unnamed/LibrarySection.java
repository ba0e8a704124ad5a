/*
 * Six library section constants, declared with UNKNOWN last.
 */
package unnamed;

public enum LibrarySection {
    SUBSCRIPTIONS,
    HISTORY,
    WATCH_LATER,
    LIKED_VIDEOS,
    PLAYLISTS,
    UNKNOWN;

    LibrarySection() {
    }
}
