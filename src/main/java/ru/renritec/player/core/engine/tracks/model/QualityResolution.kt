package ru.renritec.player.core.engine.tracks.model

/**
 * Video resolutions the player knows, by frame size. The mark names the resolution in requests
 * and analytics (the play options' `mq`, the `max_quality` attribute): its height in pixels as
 * text, as "0" stands there for a height that matches none.
 */
enum class QualityResolution(val width: Int, val height: Int) {
    STANDARD(854, 480),
    HD(1280, 720),
    FULL_HD(1920, 1080),
    QUAD_HD(2560, 1440),
    ULTRA_4K(3840, 2160);

    val mark: String
        get() = height.toString()

    companion object {
        /** The resolution of exactly this height; null when none has it. */
        fun getResolutionByHeight(height: Int): QualityResolution? =
            entries.find { it.height == height }
    }
}
