/*
 * Requests the /jsconfig/ path on the endpoint's host and never reads the response body, with
 * header collection turned on and try-later allowed.
 */
package ru.renritec.rutubeapi.network.request.jsconfig

import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseRequest

class RtJsconfigRequest : BaseRequest<RtJsconfigResponse>() {
    init {
        collectHeaders = true
    }

    override fun getUrl(endpoint: Endpoint): String =
        "${endpoint.scheme}://${endpoint.host}/jsconfig/"

    /**
     * The body is ignored, so every call yields a new, empty RtJsconfigResponse.
     */
    override fun parseResponse(body: String?): RtJsconfigResponse = RtJsconfigResponse()

    override val tryLaterAllowed: Boolean = true
}
