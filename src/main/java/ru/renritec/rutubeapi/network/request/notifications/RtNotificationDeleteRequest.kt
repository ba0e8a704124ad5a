/*
 * Deletes one notification, keyed by task id and target id, with an authorized DELETE request that
 * logs the response body and allows a later retry.
 */
package ru.renritec.rutubeapi.network.request.notifications

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtNotificationDeleteRequest(
    private val taskId: Int,
    private val targetId: String
) : BaseJsonRequest<RtNotificationDeleteResponse>() {
    override fun needLogResponseBody(): Boolean {
        return true
    }

    override val tryLaterAllowed: Boolean = true

    override fun getPath(): String {
        // Both ids go straight into the path: taskId 5 and targetId "abc" give
        // v2/notifications/5/abc/.
        return "v2/notifications/$taskId/$targetId/"
    }

    override fun requestMethod(): METHOD {
        return METHOD.DELETE
    }

    override fun getAuthorizationMode(): RtRequestAuthMode {
        return RtRequestAuthMode.REQUIRED
    }
}
