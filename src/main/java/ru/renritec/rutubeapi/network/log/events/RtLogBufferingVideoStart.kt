/*
 * Logs the start of buffering as three entries in order: DUR with the duration in seconds, ST with
 * initTime unchanged, then BUF01 with the position.
 */
package ru.renritec.rutubeapi.network.log.events

class RtLogBufferingVideoStart(
    private val positionMillis: Long,
    private val durationMillis: Long,
    private val initTime: Long,
    private val waited4Balancer: Long,
    private val isLive: Boolean = false
) : BaseLogEvent<RtLogResponse>() {

    override fun getLogParams(): ArrayList<String> = super.getLogParams().also { list ->
        list.add("DUR:${durationMillis / 1000}")
        list.add("ST:$initTime")
        if (isLive) {
            // Uses the same truncating seconds format as RtLogBufferingEvent, so a position of
            // 5400 ms and a duration of 90000 ms give BUF01:5,90.
            list.add("BUF01:${positionMillis / 1000},${durationMillis / 1000}")
        } else {
            list.add("BUF01:${positionMillis / 1000}")
        }
    }
}
