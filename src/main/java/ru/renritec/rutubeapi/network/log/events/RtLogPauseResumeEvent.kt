/*
 * One event covers both states: isPaused picks PAUSE or RESUME as the key placed before the
 * position in seconds.
 */
package ru.renritec.rutubeapi.network.log.events

class RtLogPauseResumeEvent(private val isPaused: Boolean, private val positionSec: Long) :
    BaseLogEvent<RtLogResponse>() {

    override fun getLogParams(): ArrayList<String> = super.getLogParams().also {
        it.add("${if (isPaused) "PAUSE" else "RESUME"}:$positionSec")
    }
}
