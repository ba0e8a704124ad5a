/*
 * Fetches marketplace offers from a url that may be absolute or relative to the endpoint, allowing
 * but not requiring authorization and logging response bodies.
 */
package ru.renritec.rutubeapi.network.request.market

import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtMarketRequest(val url: String, groupId: String? = null) :
    BaseJsonRequest<RtMarketPackOfferResponse>(groupId) {
    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.ALLOWED

    /**
     * Left empty so that no query parameters are added to the url.
     */
    override fun getParamsToMap(map: HashMap<String, String>) {
    }

    override fun getPath(): String {
        return url
    }

    override var tryLaterAllowed: Boolean = true

    override fun getUrl(endpoint: Endpoint): String {
        return if (url.indexOf(endpoint.getUrl()) == 0) url
        else endpoint.getUrl() + url
    }

    override fun needLogResponseBody(): Boolean {
        return true
    }
}
