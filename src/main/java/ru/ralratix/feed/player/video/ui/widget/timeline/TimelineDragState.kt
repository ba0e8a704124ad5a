package ru.ralratix.feed.player.video.ui.widget.timeline

/**
 * Drag state of the timeline
 */
enum class TimelineDragState {
    /**
     * These two are the only drag states; there is no idle value.
     */
    DRAG,
    CONTENT
}
