/*
 * Builds the parameter list for the balancer-request-finished event: event type "bl_request", then
 * the base parameters followed by edge, dive, view_id and sm entries in that fixed order.
 */
package ru.renritec.rutubeapi.network.log.events.player

import ru.renritec.rutubeapi.network.log.events.BaseLogEvent
import ru.renritec.rutubeapi.network.log.events.RtLogResponse

class RtLogBalancerRequestFinish : BaseLogEvent<RtLogResponse>() {

    override fun getLogParams(): ArrayList<String> {
        eventType = "bl_request"
        val params = super.getLogParams()
        params.add("edge=$edgeServerDomainName")
        params.add("dive=$diveServerDomainName")
        params.add("view_id=$viewId")
        params.add("sm=$screenMode")
        return params
    }

}
