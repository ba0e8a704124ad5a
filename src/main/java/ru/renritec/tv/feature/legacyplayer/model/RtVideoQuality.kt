package ru.renritec.tv.feature.legacyplayer.model

import java.io.Serializable

/**
 * Value object class containing information about video quality.
 *
 * @param bitrate video bitrate.
 * @param index video format track index.
 * @param auto flag showing that this is auto select video mode.
 * @param isSelected flag showing that this track is current selected.
 * @param frameRate video fps
 */
data class RtVideoQuality(
    val bitrate: Int,
    val heightPixel: Int?,
    val widthPixel: Int?,
    val index: Int,
    val auto: Boolean,
    val isSelected: Boolean = false,
    val frameRate: Float = 0.0f,
) : Serializable, Comparable<RtVideoQuality> {

    /**
     * Only bitrate and auto decide equality, replacing the data class default; size, index,
     * isSelected and frameRate are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RtVideoQuality) {
            return false
        }
        return bitrate == other.bitrate && auto == other.auto
    }

    /**
     * Hashing by bitrate alone stays consistent with equals, since equal qualities share a
     * bitrate.
     */
    override fun hashCode(): Int {
        return bitrate
    }

    /**
     * Auto sorts first, then descending bitrate: 3000 against 1500 gives 1500 - 3000 = -1500, so
     * 3000 comes first.
     */
    override fun compareTo(other: RtVideoQuality): Int =
        when {
            this == other -> 0
            auto -> -1
            other.auto -> 1
            else -> other.bitrate - this.bitrate
        }

    companion object {
        const val AUTO_QUALITY_INDEX = -1
        val AUTO = RtVideoQuality(0, 0, 0, AUTO_QUALITY_INDEX, true, true)
    }
}
