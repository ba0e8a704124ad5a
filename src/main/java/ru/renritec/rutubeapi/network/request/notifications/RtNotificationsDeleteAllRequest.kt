/*
 * Sends an authorized DELETE that takes no parameters, logging the response body and allowing a
 * later retry.
 */
package ru.renritec.rutubeapi.network.request.notifications

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtNotificationsDeleteAllRequest : BaseJsonRequest<RtNotificationsDeleteAllResponse>() {
    override fun needLogResponseBody(): Boolean {
        return true
    }

    override val tryLaterAllowed: Boolean = true

    override fun getPath(): String {
        // No ids are added here, unlike RtNotificationDeleteRequest, so the DELETE goes to the
        // notifications root path itself.
        return "v2/notifications/"
    }

    override fun requestMethod(): METHOD {
        return METHOD.DELETE
    }

    override fun getAuthorizationMode(): RtRequestAuthMode {
        return RtRequestAuthMode.REQUIRED
    }
}
