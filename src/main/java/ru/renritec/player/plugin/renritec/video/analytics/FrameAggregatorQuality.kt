/*
 * Holds one quality snapshot: auto flag, video height and codec name.
 */
package ru.renritec.player.plugin.renritec.video.analytics

internal data class FrameAggregatorQuality(
    val isAuto: Boolean,
    val videoHeight: Int,
    val codec: String,
)
