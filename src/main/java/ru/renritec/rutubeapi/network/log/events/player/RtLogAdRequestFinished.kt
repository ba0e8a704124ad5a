/*
 * Builds the parameter list for the ad-request-finished event: the base parameters come first,
 * then server names, timeline, view, screen mode, bandwidth, volume, transport and ad fields, each
 * as a key=value string.
 */
package ru.renritec.rutubeapi.network.log.events.player

import ru.renritec.rutubeapi.network.log.events.BaseLogEvent
import ru.renritec.rutubeapi.network.log.events.RtLogResponse

class RtLogAdRequestFinished : BaseLogEvent<RtLogResponse>() {

    override fun getLogParams(): ArrayList<String> {
        // eventType is assigned before super.getLogParams runs, so the base call already sees
        // "a_request".
        eventType = "a_request"
        val params = super.getLogParams()

        params.add("edge=$edgeServerDomainName")
        params.add("dive=$diveServerDomainName")
        if (posOnTimeline != null) {
            params.add("tl=${posOnTimeline!!.toInt()}")
        }
        params.add("view_id=$viewId")
        params.add("sm=$screenMode")
        if (bandwidth != 0L) {
            params.add("bw=$bandwidth")
        }
        params.add("v=$volume")
        params.add("tr=$transport")
        params.add("axurl=$axurl")
        params.add("aformat=$adFormat")

        return params
    }

}
