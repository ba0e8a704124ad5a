/*
 * Builds a request that posts a theme event to a separate logging endpoint. getUrl ignores the
 * endpoint it is given and uses the one passed to the constructor. getParamsToMap writes the event
 * fields before the base class adds its own.
 */
package ru.renritec.rutubeapi.network.log.events

import java.util.HashMap

import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtLogSessionStartEvent(logEndpoint: Endpoint, val dateTime: Long, val userId: String, val sid: String, val deviceInfo: String, val refererUrl: String, val event: String) : BaseJsonRequest<BaseJsonResponse>() {

    override fun getPath(): String = "theme_events/"
    override fun getUrl(endpoint: Endpoint): String {
        // The endpoint argument is ignored, so the constructor's log endpoint alone decides the
        // URL.
        return super.getUrl(this.logEndpoint)
    }

    override fun getParamsToMap(map: HashMap<String, String>) {
        map["event_ts"] = dateTime.toString()
        map["event"] = event
        map["user_id"] = userId
        map["sid"] = sid
        map["user_agent"] = deviceInfo
        map["url"] = refererUrl
        // Base parameters are added last, so any base key with the same name overwrites the values
        // above.
        super.getParamsToMap(map)
    }

    val logEndpoint = logEndpoint
}
