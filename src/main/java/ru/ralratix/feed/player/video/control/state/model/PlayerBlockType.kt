package ru.ralratix.feed.player.video.control.state.model

/**
 * Type of the player block
 */
enum class PlayerBlockType {
    /**
     * The only defined block type; every other case maps to UNDEFINED.
     */
    BLOCK,

    /** Undefined type of the block */
    UNDEFINED
}
