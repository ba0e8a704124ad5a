/*
 * Two shelf kinds, WatchHistory and LikedVideos, declared in that order, so their ordinals are 0
 * and 1.
 */
package unnamed;

public enum LibraryShelf {
    WatchHistory, LikedVideos
}
