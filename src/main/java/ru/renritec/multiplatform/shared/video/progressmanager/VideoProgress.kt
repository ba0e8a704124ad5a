/*
 * Holds one video's saved playback position and its length, both in seconds.
 */
package ru.renritec.multiplatform.shared.video.progressmanager

@Suppress("ArrayInDataClass")
data class VideoProgress internal constructor(
    val videoId: String,
    val positionSec: Long,
    val durationSec: Long,
) {

    val progress: Float
        get() = positionSec.toFloat() / durationSec

    /**
     * For example, 54 of 60 seconds gives 0.9 and counts as watched by default; 0 of 0 gives NaN
     * and does not.
     */
    fun isWatched(watchedPercent: Float = 0.9f): Boolean {
        return progress >= watchedPercent
    }

    private companion object
}
