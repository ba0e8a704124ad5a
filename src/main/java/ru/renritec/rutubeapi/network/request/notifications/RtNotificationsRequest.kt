/*
 * Fetches notifications from a caller-supplied URL with authorization required, parsing the reply
 * into RtNotificationsResponse and logging the response body.
 */
package ru.renritec.rutubeapi.network.request.notifications

import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtNotificationsRequest(val url: String) : BaseJsonRequest<RtNotificationsResponse>() {

    override val tryLaterAllowed: Boolean
        get() = true

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED

    override fun needLogResponseBody(): Boolean {
        return true
    }

    /**
     * Builds the full URL by passing the stored url through the endpoint's repairUrl.
     */
    override fun getUrl(endpoint: Endpoint): String {
        return endpoint.repairUrl(url)
    }

    /**
     * Returns the same raw url, so the path and the full URL come from one value.
     */
    override fun getPath(): String {
        return url;
    }
}
