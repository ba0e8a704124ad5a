/*
 * Requests a device login code with a POST. Client id and device name go into the query string of
 * the fixed device-code path rather than into a body. The reply is parsed by a dedicated Gson
 * instance into RtTvLoginCodeResponse.
 */
package ru.renritec.rutubeapi.network.request.tv.code

import com.google.gson.GsonBuilder
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class RtTvLoginCodeRequest(private val deviceName: String, private val clientId: String) :
    BaseJsonRequest<RtTvLoginCodeResponse>() {

    override fun getPath(): Nothing = throw RuntimeException()

    override val tryLaterAllowed: Boolean = true

    override fun requestMethod(): METHOD = METHOD.POST

    override fun getUrl(endpoint: Endpoint): String {
        return endpoint.schemeHost + "/oauth2/device/code/" +
                "?client_id=" + clientId +
                "&device_name=" + deviceName
    }

    override fun parseResponse(string: String?): RtTvLoginCodeResponse {
        // This parser skips every field without @Expose, so any new response field needs that
        // annotation to be filled.
        val gson = GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create()
        return gson.fromJson(string, RtTvLoginCodeResponse::class.java)
    }
}
