/*
 * Declares an authenticated PATCH to v2/notifications/ whose reply is parsed into
 * RtNotificationsReadAllResponse by the JSON base request, with response body logging and
 * try-later handling enabled.
 */
package ru.renritec.rutubeapi.network.request.notifications

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtNotificationsReadAllRequest : BaseJsonRequest<RtNotificationsReadAllResponse>() {

    /**
     * Returning true permits the base request's try-later handling for this request.
     */
    override val tryLaterAllowed: Boolean
        get() = true

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED

    override fun needLogResponseBody(): Boolean {
        return true
    }

    override fun requestMethod(): METHOD {
        return METHOD.PATCH
    }

    /**
     * Only a relative path is given; getUrl is not overridden, so the base request builds the full
     * URL.
     */
    override fun getPath(): String {
        return "v2/notifications/"
    }
}
