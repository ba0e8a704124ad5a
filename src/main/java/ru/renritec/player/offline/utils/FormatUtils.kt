/*
 * Estimates a track's byte size from its bitrate and the content duration.
 */
package ru.renritec.player.offline.utils

import androidx.media3.common.Format

import kotlin.math.min

/**
 * Сторона вертикального видео, у Renritec она всегда меньшая
 * */
fun Format.smallestHeightPx(): Int = min(this.width, this.height)

internal fun Format.calculateSizeByFixedBitrate(
    contentDurationMs: Long,
    hlsAudioBitrate: Int,
): Long {
    // Bits per second times seconds, then divided by 8; for example, 800000 bps over 60000 ms
    // gives 6000000 bytes.
    return (getFixedBitrate(hlsAudioBitrate) * contentDurationMs / 1000) / 8
}

/**
 * Declared bitrate wins, audio without one uses hlsAudioBitrate, anything else gives 0 and so an
 * estimated size of 0.
 */
internal fun Format.getFixedBitrate(hlsAudioBitrate: Int) = when {
    bitrate > 0 -> bitrate
    sampleMimeType?.startsWith("audio/") == true -> hlsAudioBitrate
    else -> 0
}
