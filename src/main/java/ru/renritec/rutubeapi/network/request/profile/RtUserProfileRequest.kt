/*
 * Requests a user's profile at profile/user/{userId} and parses it as RtProfileResponse.
 * Authorization is allowed but not required, caching is off, retry later is permitted and the
 * response body is not logged.
 */
package ru.renritec.rutubeapi.network.request.profile

import java.util.HashMap

import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtUserProfileRequest(private val userId: String) : BaseJsonRequest<RtProfileResponse>() {

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.ALLOWED

    override fun getParamsToMap(map: HashMap<String, String>) {
        // Adds picture_type=ios to the given parameter map each time it is called.
        map["picture_type"] = "ios"
    }

    override fun getPath(): String = "profile/user/$userId"

    override val tryLaterAllowed: Boolean = true

    override var cacheMode: RtCacheMode = RtCacheMode.NONE

    override fun needLogResponseBody(): Boolean = false
}
