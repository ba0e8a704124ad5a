/*
 * Appends the duration, init time and balancer wait as DUR, ST and BLT, passing each through
 * unconverted, unlike the seconds used by RtLogBufferingVideoStart.
 */
package ru.renritec.rutubeapi.network.log.events

class RtLogInitializedEvent(
    private val duration: Long,
    private val initTime: Long,
    private val waited4Balancer: Long
) : BaseLogEvent<RtLogResponse>() {

    override fun getLogParams(): ArrayList<String> = super.getLogParams().also {
        it.add("DUR:$duration")
        it.add("ST:$initTime")
        it.add("BLT:$waited4Balancer")
    }
}
