/*
 * Describes a GET of subscription markers at a fixed relative path, with the response body logged;
 * unlike the notification settings requests, authorization mode is ALLOWED rather than REQUIRED.
 */
package ru.renritec.rutubeapi.network.request.subscription

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtSubscriptionMarkerRequest() : BaseJsonRequest<RtSubscriptionMarkerResponse>() {
    override val tryLaterAllowed: Boolean = true

    override fun getAuthorizationMode(): RtRequestAuthMode {
        return RtRequestAuthMode.ALLOWED
    }

    override fun needLogResponseBody(): Boolean {
        return true
    }

    override fun requestMethod(): METHOD {
        return METHOD.GET
    }

    override fun getPath(): String {
        return "v2/subscription/markers/"
    }
}
