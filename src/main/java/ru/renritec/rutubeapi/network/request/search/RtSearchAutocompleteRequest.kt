/*
 * Builds a video autocomplete request that sends query as the query parameter to
 * search/autocomplete/video/, unless a full override URL is given. The retry type is NoInternet
 * and the body is not logged.
 */
package ru.renritec.rutubeapi.network.request.search

import java.util.HashMap

import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RetryType
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtSearchAutocompleteRequest(
    val query: String,
    val overrideUrl: String? = null,
) : BaseJsonRequest<RtSearchAutocompleteResponse>() {

    override var retryType: RetryType = RetryType.NoInternet

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.ALLOWED

    override fun getParamsToMap(map: HashMap<String, String>) {
        map["query"] = query
    }

    override fun getPath(): String = "search/autocomplete/video/"

    /**
     * A non-null overrideUrl replaces the endpoint-based address outright. When it is null, the
     * base class's URL for the endpoint is used.
     */
    override fun getUrl(endpoint: Endpoint): String = overrideUrl ?: super.getUrl(endpoint)

    override fun needLogResponseBody(): Boolean = false
}
