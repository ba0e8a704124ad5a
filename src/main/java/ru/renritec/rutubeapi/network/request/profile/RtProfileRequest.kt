/*
 * Builds the request for the current user's profile at profile/user, typed to RtProfileResponse.
 */
package ru.renritec.rutubeapi.network.request.profile

import java.util.HashMap

import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtProfileRequest() : BaseJsonRequest<RtProfileResponse>() {
    /**
     * Adds picture_type=ios to the parameter map that is passed in, filling it in place rather
     * than returning a new map.
     */
    override fun getParamsToMap(map: HashMap<String, String>) {
        map["picture_type"] = "ios"
    }
    /**
     * Uses the ALLOWED auth mode, with response-body logging off and tryLaterAllowed on.
     */
    override fun getAuthorizationMode() = RtRequestAuthMode.ALLOWED
    override fun getPath() = "profile/user"
    override fun needLogResponseBody() = false
    override val tryLaterAllowed = true
}
