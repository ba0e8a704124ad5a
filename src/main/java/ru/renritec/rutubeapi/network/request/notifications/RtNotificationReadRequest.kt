/*
 * Marks one notification as read with an authorized request keyed by task id and target id,
 * logging the response body and allowing a later retry.
 */
package ru.renritec.rutubeapi.network.request.notifications

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtNotificationReadRequest(
    private val taskId: Int,
    private val targetId: String
) : BaseJsonRequest<RtNotificationReadResponse>() {
    override fun needLogResponseBody(): Boolean {
        return true
    }

    override val tryLaterAllowed: Boolean = true

    override fun getPath(): String {
        return "v2/notifications/$taskId/$targetId/"
    }

    /**
     * PATCH is the only thing that sets this apart from RtNotificationDeleteRequest, whose path is
     * built the same way.
     */
    override fun requestMethod(): METHOD {
        return METHOD.PATCH
    }

    override fun getAuthorizationMode(): RtRequestAuthMode {
        return RtRequestAuthMode.REQUIRED
    }
}
