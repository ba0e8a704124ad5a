/*
 * Builds the parameter list for a pause or resume event. The constructor flag picks the type, then
 * server names, timeline, screen and quality fields, bandwidth, volume and transport follow the
 * base parameters, with no view_id entry added here.
 */
package ru.renritec.rutubeapi.network.log.events.player

import ru.renritec.rutubeapi.network.log.events.BaseLogEvent
import ru.renritec.rutubeapi.network.log.events.RtLogResponse

class RtLogPauseResumeEvent(
    private val isPaused: Boolean
) : BaseLogEvent<RtLogResponse>() {

    override fun getLogParams(): ArrayList<String> {
        // isPaused true gives "pause", and false gives "unpause".
        eventType = if (isPaused) {
            "pause"
        } else {
            "unpause"
        }
        val params = super.getLogParams()

        params.add("edge=$edgeServerDomainName")
        params.add("dive=$diveServerDomainName")
        if (posOnTimeline != null) {
            params.add("tl=${posOnTimeline!!.toInt()}")
        }
        params.add("sm=$screenMode")
        params.add("qm=$qualityMode")
        params.add("qw=$qualityWidth")
        params.add("qh=$qualityHeight")
        if (bandwidth != 0L) {
            params.add("bw=$bandwidth")
        }
        params.add("v=$volume")
        params.add("tr=$transport")

        return params
    }

}
