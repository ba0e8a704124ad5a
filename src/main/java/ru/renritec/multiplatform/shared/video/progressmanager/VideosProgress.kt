package ru.renritec.multiplatform.shared.video.progressmanager

/**
 * Class that combines all info about video progress.
 *
 * @param videoId video id.
 * @param positionSec stop position in seconds.
 * @param durationSec video duration in seconds.
 * @param currentTimeSec current time in seconds.
 */
class VideosProgress(
    private val videoId: String,
    private val positionSec: Long,
    private val durationSec: Long,
    private val currentTimeSec: Long
) {

    /**
     * trimMargin strips everything up to each '|' and drops the blank first and last lines.
     */
    override fun toString(): String = """
  |VideosProgress [
  |  videoId: $videoId
  |  positionSec: $positionSec
  |  durationSec: $durationSec
  |  currentTimeSec: $currentTimeSec
  |]
  """.trimMargin()

    /**
     * Equal only when all four fields match; hashCode uses the same fields, keeping the two
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideosProgress) return false

        if (videoId != other.videoId) return false
        if (positionSec != other.positionSec) return false
        if (durationSec != other.durationSec) return false
        return currentTimeSec == other.currentTimeSec
    }

    override fun hashCode(): Int {
        var result = videoId.hashCode()
        // Folds each field in with the usual 31 multiplier; Int overflow simply wraps.
        result = 31 * result + positionSec.hashCode()
        result = 31 * result + durationSec.hashCode()
        result = 31 * result + currentTimeSec.hashCode()
        return result
    }
}
