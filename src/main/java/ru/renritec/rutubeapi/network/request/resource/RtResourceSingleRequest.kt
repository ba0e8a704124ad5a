/*
 * Requests one resource from a caller-given URL into RtResourceSingleResponse, setting base-class
 * options for authorization, retry, caching and body logging.
 */
package ru.renritec.rutubeapi.network.request.resource

import java.util.HashMap
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtResourceSingleRequest(
    val url: String,
    groupId: String? = null
) : BaseJsonRequest<RtResourceSingleResponse>(groupId) {

    override fun getPath(): String = url

    override fun getAuthorizationMode() = RtRequestAuthMode.ALLOWED

    override var tryLaterAllowed: Boolean = true

    override var cacheMode: RtCacheMode = RtCacheMode.FULL

    override fun needLogResponseBody(): Boolean {
        return true
    }

    override fun getParamsToMap(map: HashMap<String, String>) {
        // Each request sets picture_type to ios.
        map["picture_type"] = "ios"
    }

    /**
     * Endpoint is ignored; like getPath, the result is the given url unchanged.
     */
    override fun getUrl(endpoint: Endpoint): String {
        return url
    }
}
