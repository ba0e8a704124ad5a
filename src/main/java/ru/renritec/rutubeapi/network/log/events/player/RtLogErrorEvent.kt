/*
 * Builds the parameter list for a player error event, type "error": base parameters, then view,
 * server, timeline, screen and quality fields, volume, transport, and finally the error text.
 */
package ru.renritec.rutubeapi.network.log.events.player

import ru.renritec.rutubeapi.network.log.events.BaseLogEvent
import ru.renritec.rutubeapi.network.log.events.RtLogResponse

class RtLogErrorEvent(val text: String) : BaseLogEvent<RtLogResponse>() {

    override fun getLogParams(): ArrayList<String> {
        eventType = "error"
        val params = super.getLogParams()

        params.add("view_id=$viewId")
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
        params.add("v=$volume")
        params.add("tr=$transport")
        // The constructor's text goes in as the last entry under the key em, so text "timeout"
        // gives "em=timeout".
        params.add("em=$text")

        return params
    }

}
