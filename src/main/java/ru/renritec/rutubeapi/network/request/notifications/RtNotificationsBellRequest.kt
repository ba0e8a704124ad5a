/*
 * Posts to the notifications bell marker endpoint with an authorized request that takes no
 * parameters, logs the response body and allows a later retry.
 */
package ru.renritec.rutubeapi.network.request.notifications

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtNotificationsBellRequest : BaseJsonRequest<RtNotificationsBellResponse>() {
    override fun needLogResponseBody(): Boolean {
        return true
    }

    override val tryLaterAllowed: Boolean = true

    override fun getPath(): String {
        // The two literals join into v2/notifications/bell_marker/.
        return "v2/notifications/" + "bell_marker/"
    }

    override fun requestMethod(): METHOD {
        return METHOD.POST
    }

    override fun getAuthorizationMode(): RtRequestAuthMode {
        return RtRequestAuthMode.REQUIRED
    }
}
