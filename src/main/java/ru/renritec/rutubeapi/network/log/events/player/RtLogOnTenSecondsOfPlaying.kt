/*
 * Builds the parameter list for the "10sec" event: base parameters, then server names, timeline,
 * view, screen and quality fields, bandwidth, volume and transport.
 */
package ru.renritec.rutubeapi.network.log.events.player

import ru.renritec.rutubeapi.network.log.events.BaseLogEvent
import ru.renritec.rutubeapi.network.log.events.RtLogResponse

class RtLogOnTenSecondsOfPlaying : BaseLogEvent<RtLogResponse>() {

    override fun getLogParams(): ArrayList<String> {
        eventType = "10sec"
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
        // bw is always written here with no zero check, so a bandwidth of 0 appears as "bw=0".
        params.add("bw=$bandwidth")
        params.add("v=$volume")
        params.add("tr=$transport")

        return params
    }
}
