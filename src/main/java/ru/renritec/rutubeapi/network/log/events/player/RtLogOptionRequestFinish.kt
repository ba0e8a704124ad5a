/*
 * Builds the parameter list for the "options_request" event, which is the base parameters plus a
 * single view_id entry appended last.
 */
package ru.renritec.rutubeapi.network.log.events.player

import ru.renritec.rutubeapi.network.log.events.BaseLogEvent
import ru.renritec.rutubeapi.network.log.events.RtLogResponse

class RtLogOptionRequestFinish : BaseLogEvent<RtLogResponse>() {

    override fun getLogParams(): ArrayList<String> {
        eventType = "options_request"
        val params = super.getLogParams()

        params.add("view_id=$viewId")

        return params
    }

}
