/*
 * Requests a resource addressed by the given url, used as the path and, after Endpoint.repairUrl,
 * as the full URL, with picture_type=ios added; response parsing is left entirely to
 * BaseJsonRequest, unlike RtResourceExcludeDetailsRequest.
 */
package ru.renritec.rutubeapi.network.request.resource

import java.util.HashMap
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtResourceRequest(
    val url: String,
    groupId: String? = null,
    cacheMode: RtCacheMode = RtCacheMode.FULL
) : BaseJsonRequest<RtResourceResponse>(groupId) {

    override fun getPath(): String =
        url

    override fun getParamsToMap(map: HashMap<String, String>) {
        map["picture_type"] = "ios"
    }

    override fun needLogResponseBody(): Boolean = true

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.ALLOWED

    override fun getUrl(endpoint: Endpoint): String {
        return endpoint.repairUrl(url)
    }

    override var tryLaterAllowed : Boolean = true

    /**
     * The constructor parameter is not a property, so this block stores it in the inherited
     * cacheMode.
     */
    init {
        this.cacheMode = cacheMode
    }
}
