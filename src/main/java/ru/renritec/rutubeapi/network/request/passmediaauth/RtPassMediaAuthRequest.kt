/*
 * Builds a POST request to the social/auth-token/passmedia/ path that adds code and state to the
 * base class's params and whose response is parsed as RtSocialAuthResponse.
 */
package ru.renritec.rutubeapi.network.request.passmediaauth

import java.util.HashMap

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.auth.RtSocialAuthResponse
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class RtPassMediaAuthRequest(val code: String, val state: String?) : BaseJsonRequest<RtSocialAuthResponse>()  {
    override fun requestMethod(): METHOD {
        return METHOD.POST
    }

    override fun getParamsToMap(map: HashMap<String, String>) {
        super.getParamsToMap(map)
        map["code"] = code
        // A null state is sent as an empty value, so the state key is always in the map.
        map["state"] = state ?: ""
    }

    override fun getPath(): String {
        return "social/auth-token/passmedia/"
    }
}
