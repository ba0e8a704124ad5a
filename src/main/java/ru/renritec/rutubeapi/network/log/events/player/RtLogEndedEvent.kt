/*
 * Builds the parameter list for the playback end event, type "end": base parameters, then server
 * names, timeline, view, screen and quality fields, bandwidth when non-zero, volume and transport.
 */
package ru.renritec.rutubeapi.network.log.events.player

import ru.renritec.rutubeapi.network.log.events.BaseLogEvent
import ru.renritec.rutubeapi.network.log.events.RtLogResponse

class RtLogEndedEvent(
    private val stopPositionSecs: Long,
) : BaseLogEvent<RtLogResponse>() {

    override fun getLogParams(): ArrayList<String> {
        eventType = "end"
        val params = super.getLogParams()
        params.add("edge=$edgeServerDomainName")
        params.add("dive=$diveServerDomainName")
        // posOnTimeline is optional: when it is null no tl entry is written, otherwise it is
        // converted with toInt, so a position of 42 gives "tl=42".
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
