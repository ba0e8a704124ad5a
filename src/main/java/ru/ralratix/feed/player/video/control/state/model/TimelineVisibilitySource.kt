/*
 * Enumerates the three sources that timeline visibility can come from.
 */
package ru.ralratix.feed.player.video.control.state.model

/**
 * Timeline visibility source
 */
enum class TimelineVisibilitySource {
    SHIMMER,

    SCROLL,

    SYSTEM
}
