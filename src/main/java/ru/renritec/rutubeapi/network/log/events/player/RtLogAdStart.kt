/*
 * Builds the parameter list for the ad start event under type "a_start", appending view, server,
 * timeline, screen, bandwidth, volume, transport and ad fields after the base parameters.
 */
package ru.renritec.rutubeapi.network.log.events.player

import ru.renritec.rutubeapi.network.log.events.BaseLogEvent
import ru.renritec.rutubeapi.network.log.events.RtLogResponse

class RtLogAdStart : BaseLogEvent<RtLogResponse>() {

    override fun getLogParams(): ArrayList<String> {
        eventType = "a_start"
        val params = super.getLogParams()

        params.add("view_id=$viewId")
        params.add("edge=$edgeServerDomainName")
        params.add("dive=$diveServerDomainName")
        if (posOnTimeline != null) {
            params.add("tl=${posOnTimeline!!.toInt()}")
        }
        params.add("view_id=$viewId")
        params.add("sm=$screenMode")
        // A bandwidth of 0 adds no bw entry, while a bandwidth of 2000 adds "bw=2000".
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
