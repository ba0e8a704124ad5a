/*
 * Immutable value record of a bitrate change: direction, a timestamp, the affected track index and
 * the new bitrate.
 */
package com.google.android.exoplayer2.source.hls.rt

data class PendingBitrateChange(
    val isDecrease: Boolean,
    val timestamp: Long,
    val trackIndex: Int,
    val newBitrate: Int
)
