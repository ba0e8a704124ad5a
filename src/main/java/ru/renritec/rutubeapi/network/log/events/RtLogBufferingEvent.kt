/*
 * Logs a buffering event under the code prefix of its reason, with the position converted to whole
 * seconds.
 */
package ru.renritec.rutubeapi.network.log.events

class RtLogBufferingEvent(
    private val positionMillis: Long,
    private val durationMillis: Long,
    private val reason: RtLogBufferingReason,
    private val isLive: Boolean = false
) : BaseLogEvent<RtLogResponse>() {

    override fun getLogParams(): ArrayList<String> = super.getLogParams().also { list ->
        if (isLive) {
            // Live streams also get the duration in seconds, and integer division truncates: a
            // position of 61999 ms and a duration of 3600500 ms give BUF11:61,3600.
            list.add("${reason.codeStart}:${positionMillis / 1000},${durationMillis / 1000}")
        } else {
            list.add("${reason.codeStart}:${positionMillis / 1000}")
        }
    }
}
