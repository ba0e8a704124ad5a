package ru.renritec.multiplatform.shared.video.progressmanager.models

import ru.renritec.mutliplatform.core.platformutils.getSystemTimeInSec

data class VideoProgress(
    val videoId: String,
    val positionSec: Long,
    val durationSec: Long,
    val currentTimeSec: Long = getSystemTimeInSec(),
) {
    // When playback stopped close to the end, the video is resumed from the start.
    val positionSecCalculatedByEndingDelta: Long = when {
        // A zero duration never resets. Example: duration 600 and position 596 leave 4 ≤ 5, so
        // playback resumes at 0.
        durationSec != 0L && durationSec - positionSec <= maxAdvertsDurationSec -> 0
        else -> positionSec
    }

    val progress: Float
        get() = positionSec.toFloat() / durationSec

    companion object {
        private const val maxAdvertsDurationSec = 5L
    }
}
