/*
 * Builds the parameter list for a buffering-finish event. The event type comes from the reason
 * enum, and server, timeline, view, screen, quality, bandwidth, volume and transport fields follow
 * the base parameters.
 */
package ru.renritec.rutubeapi.network.log.events.player

import ru.renritec.rutubeapi.network.log.events.BaseLogEvent
import ru.renritec.rutubeapi.network.log.events.RtLogResponse

class RtLogFinishBufferingEvent(
    var reason: RtLogFinishBufferingReason,
) : BaseLogEvent<RtLogResponse>() {

    override fun getLogParams(): ArrayList<String> {
        // reason is a var, so the type follows its value at the time of the call, and SEEK yields
        // "rewind".
        eventType = reason.codeStart
        val params = super.getLogParams()
        params.add("edge=$edgeServerDomainName")
        params.add("dive=$diveServerDomainName")
        if (posOnTimeline != null) {
            params.add("tl=${posOnTimeline!!.toInt()}")
        }
        params.add("view_id=$viewId")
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
