/*
 * Maps each buffering-finish reason to the event type string written to the log.
 */
package ru.renritec.rutubeapi.network.log.events.player

enum class RtLogFinishBufferingReason(val codeStart: String) {
    VIDEO_STARTED("play_start"),
    CHANGE_QUALITY_MODE("change_qm"),
    SEEK("rewind"),
    BITRATE_CHANGED("change_q"),
    BUFFERING_END("buffering_end"),
}
