package ru.renritec.player.plugin.renritec.trackselector.domain.model

/**
 * A quality together with the place of its track in the player's track groups.
 */
data class VideoQualityWithTrackInfo(
    override val isAuto: Boolean,
    val is60fps: Boolean = false,
    val bitrateBits: Int = 0,
    override val widthPixel: Int? = null,
    override val heightPixel: Int? = null,
    override val trackIndex: Int = 0,
    override val mediaGroupId: String = "",
    val isTrackSelected: Boolean = false,
) : VideoQuality, PlayerTrackTarget {
    override val is60Fps: Boolean
        get() = is60fps

    override val bitrate: Int
        get() = bitrateBits
}
