/*
 * Describes an authenticated GET of the user's notification settings, with the response body
 * logged and parsed into RtGetUserNotificationsPermissionResponse.
 */
package ru.renritec.rutubeapi.network.request.push

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtGetUserNotificationsPermissionRequest : BaseJsonRequest<RtGetUserNotificationsPermissionResponse>() {

    override val tryLaterAllowed: Boolean = true

    override fun needLogResponseBody(): Boolean {
        return true
    }

    override fun requestMethod(): METHOD {
        return METHOD.GET
    }

    override fun getAuthorizationMode(): RtRequestAuthMode {
        return RtRequestAuthMode.REQUIRED
    }

    /**
     * Both update requests parse this same response type, and the plain update request PATCHes
     * this same path, so keep the two paths in step.
     */
    override fun getPath(): String {
        return "v4/notifications/settings/"
    }
}
