/*
 * Internal record of a video's position and length in seconds; its toString prints each field on
 * its own line.
 */
package ru.renritec.mutliplatform.shared.video.progressmanager

@Suppress("ArrayInDataClass")
internal data class VideosProgress(
    val videoId: String,
    val positionSec: Long,
    val durationSec: Long,
) {
    override fun toString(): String = """
  |VideosProgress [
  |  videoId: $videoId
  |  positionSec: $positionSec
  |  durationSec: $durationSec
  |]
  """.trimMargin()
}
