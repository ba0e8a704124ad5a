/*
 * Describes an authenticated DELETE of the multipass account, read back as a plain JSON response.
 * The URL joins the endpoint host, the fixed path and any request parameters.
 */
package ru.renritec.rutubeapi.network.request.multipassprofile

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtMultipassProfileDeleteRequest : BaseJsonRequest<BaseJsonResponse>() {
    override fun getPath(): String = "multipass/api/v3/accounts"
    override fun requestMethod(): METHOD = METHOD.DELETE
    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED
    /**
     * Turns off the base request's try-later option for this call.
     */
    override val tryLaterAllowed: Boolean = false

    override fun getUrl(endpoint: Endpoint): String {
        // A blank parameter string adds no query; otherwise it follows a "?", e.g. "a=1" gives
        // "host/multipass/api/v3/accounts?a=1".
        val params = getRequestParamsString().let { if (it.isBlank()) "" else "?$it" }
        return "${endpoint.schemeHost}/${getPath()}$params"
    }
}
