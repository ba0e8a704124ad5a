/*
 * Builds the parameter list for the screen-mode change event, type "change_sm", appending server
 * names, timeline, screen and quality fields, bandwidth, volume and transport after the base
 * parameters.
 */
package ru.renritec.rutubeapi.network.log.events.player

import ru.renritec.rutubeapi.network.log.events.BaseLogEvent
import ru.renritec.rutubeapi.network.log.events.RtLogResponse

class RtLogViewportModeEvent(
    private val mode: RtLogViewportMode,
) : BaseLogEvent<RtLogResponse>() {

    override fun getLogParams(): ArrayList<String> {
        eventType = "change_sm"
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
        // bw is written only when bandwidth is non-zero.
        if (bandwidth != 0L) {
            params.add("bw=$bandwidth")
        }
        params.add("v=$volume")
        params.add("tr=$transport")

        return params
    }

    /**
     * Each constant carries a short string code for one viewport mode.
     */
    enum class RtLogViewportMode(val code: String) {
        DEFAULT("dm"),
        FULLSCREEN("fm"),
        PICTURE_IN_PICTURE("pip"),
    }

}
