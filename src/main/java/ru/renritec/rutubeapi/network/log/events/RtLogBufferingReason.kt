/*
 * Maps each buffering reason to the code prefix that RtLogBufferingEvent writes.
 */
package ru.renritec.rutubeapi.network.log.events

enum class RtLogBufferingReason(val codeStart: String) {
    NO_BUFFERED_DATA("BUF11"),
    SEEK("BUF21"),
    BITRATE_CHANGED("BUF31")
}
