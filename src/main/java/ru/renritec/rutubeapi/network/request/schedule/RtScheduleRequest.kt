/*
 * Loads a schedule from a complete URL given by the caller and parses it into RtScheduleResponse,
 * bypassing both the endpoint and the relative path. Results are cached in full, the retry type is
 * NoInternet and the response body is not logged.
 */
package ru.renritec.rutubeapi.network.request.schedule

import java.util.HashMap

import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RetryType
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtScheduleRequest(
    val url: String,
    groupId: String? = null,
) : BaseJsonRequest<RtScheduleResponse>(groupId) {
    override var cacheMode: RtCacheMode = RtCacheMode.FULL
    override var retryType: RetryType = RetryType.NoInternet

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.ALLOWED

    override fun getParamsToMap(map: HashMap<String, String>) {
        //Тут всегда полный путь, так что нам не нужно ничего заполнять
    }

    /**
     * Stays empty because getUrl never combines a path with the endpoint.
     */
    override fun getPath(): String = ""

    /**
     * Returns url unchanged, whatever endpoint is passed in.
     */
    override fun getUrl(endpoint: Endpoint) = url

    override val tryLaterAllowed: Boolean = true

    /**
     * Passes straight through to the base parser.
     */
    override fun parseResponse(string: String?): RtScheduleResponse? {
        return super.parseResponse(string)
    }

    override fun needLogResponseBody(): Boolean = false
}
