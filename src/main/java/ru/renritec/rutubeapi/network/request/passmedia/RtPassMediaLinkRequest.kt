/*
 * Sends an authorized POST to the passmedia account-link path, with the code and state as
 * parameters, and reads the reply as RtPassMediaLinkResponse.
 */
package ru.renritec.rutubeapi.network.request.passmedia

import java.util.HashMap

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtPassMediaLinkRequest(val code: String, val state: String?): BaseJsonRequest<RtPassMediaLinkResponse>() {

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED

    override fun getPath(): String = "social/auth_social_account/link/passmedia/"

    override fun getParamsToMap(map: HashMap<String, String>) {
        super.getParamsToMap(map)
        map["code"] = code
        // A null state is written as an empty string, so the "state" key is set on every call.
        map["state"] = state ?: ""
    }

    override fun requestMethod(): METHOD {
        return METHOD.POST
    }
}
