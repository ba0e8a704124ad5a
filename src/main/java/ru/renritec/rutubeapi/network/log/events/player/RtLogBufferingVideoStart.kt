/*
 * Builds the parameter list for the buffering start event, type "buffering_start": base
 * parameters, then server names, timeline, view, screen and quality fields, volume and transport.
 */
package ru.renritec.rutubeapi.network.log.events.player

import ru.renritec.rutubeapi.network.log.events.BaseLogEvent
import ru.renritec.rutubeapi.network.log.events.RtLogResponse

class RtLogBufferingVideoStart : BaseLogEvent<RtLogResponse>() {

    override fun getLogParams(): ArrayList<String> {
        eventType = "buffering_start"
        val params = super.getLogParams()

        // Edge and dive are appended only when non-empty, so an empty domain name leaves its key
        // out of the list entirely.
        if (edgeServerDomainName.isNotEmpty()) {
            params.add("edge=$edgeServerDomainName")
        }
        if (diveServerDomainName.isNotEmpty()) {
            params.add("dive=$diveServerDomainName")
        }
        if (posOnTimeline != null) {
            params.add("tl=${posOnTimeline!!.toInt()}")
        }
        params.add("view_id=$viewId")
        params.add("sm=$screenMode")
        params.add("qm=$qualityMode")
        params.add("qw=$qualityWidth")
        params.add("qh=$qualityHeight")
        params.add("v=$volume")
        params.add("tr=$transport")

        return params
    }
}
