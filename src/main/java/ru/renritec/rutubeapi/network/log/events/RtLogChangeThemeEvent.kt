/*
 * Sends a theme change record as a POST request, built on BaseJsonRequest, to /theme_events/. Its
 * fields go into the parameter map under snake_case keys, with deviceInfo sent as user_agent and
 * refererUrl sent as url.
 */
package ru.renritec.rutubeapi.network.log.events

import java.util.HashMap

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtLogChangeThemeEvent(
    val logEndpoint: Endpoint,
    val dateTime: Long,
    val color: String,
    val userId: String,
    val sid: String,
    val deviceInfo: String,
    val refererUrl: String,
    val event: String
) : BaseJsonRequest<BaseJsonResponse>() {

    override fun getParamsToMap(map: HashMap<String, String>) {
        map["dateTime"] = dateTime.toString()
        map["event"] = event
        map["color"] = color
        map["user_id"] = userId
        map["sid"] = sid
        map["user_agent"] = deviceInfo
        map["url"] = refererUrl

        // The own entries are written first, so the base class would overwrite any key it also
        // writes.
        super.getParamsToMap(map)
    }

    /**
     * The endpoint argument is ignored, and logEndpoint always sets the base URL.
     */
    override fun getUrl(endpoint: Endpoint): String = super.getUrl(logEndpoint)

    override fun requestMethod(): METHOD = METHOD.POST

    override fun getPath(): String = "/theme_events/"
}
