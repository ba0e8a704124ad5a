/*
 * Describes a read of the multipass profile that uses the base request's default method.
 * Authorization is optional and try-later is allowed. The reply is parsed into the profile
 * response, and its body is kept out of logs.
 */
package ru.renritec.rutubeapi.network.request.multipassprofile

import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtMultipassProfileGetRequest() : BaseJsonRequest<RtMultipassProfileResponse>() {

    override val tryLaterAllowed: Boolean = true

    override fun getUrl(endpoint: Endpoint): String {
        val params = getRequestParamsString()
        // The path ends in a slash, so parameters follow it directly, e.g.
        // "host/multipass/api/accounts/profile/?x=1".
        return "${endpoint.schemeHost}/${getPath()}${if (params.isBlank()) "" else "?$params"}"
    }

    override fun needLogResponseBody(): Boolean = false

    override fun getPath(): String = "multipass/api/accounts/profile/"

    override fun getAuthorizationMode(): RtRequestAuthMode =
        RtRequestAuthMode.ALLOWED

}
