/*
 * Builds the parameters for the "start" event: it resets openPlayerTime to 0 and sets the type
 * before the base call, adding no entries of its own.
 */
package ru.renritec.rutubeapi.network.log.events.player

import ru.renritec.rutubeapi.network.log.events.BaseLogEvent
import ru.renritec.rutubeapi.network.log.events.RtLogResponse

class RtLogStartEvent : BaseLogEvent<RtLogResponse>() {

    override fun getLogParams(): ArrayList<String> {
        openPlayerTime = 0
        eventType = "start"
        return super.getLogParams()
    }

}
