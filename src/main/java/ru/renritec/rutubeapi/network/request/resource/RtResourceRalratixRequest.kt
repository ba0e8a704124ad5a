/*
 * Fetches a resource from a URL supplied by the caller and replaces any {seed} placeholder with a
 * random number. Results are cached in full by default, authorization is optional and the body is
 * logged.
 */
package ru.renritec.rutubeapi.network.request.resource

import java.util.HashMap

import kotlin.random.Random
import kotlin.random.nextInt

import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtResourceRalratixRequest(
    val url: String,
    groupId: String? = null,
    override var cacheMode: RtCacheMode = RtCacheMode.FULL,
) : BaseJsonRequest<RtResourceResponse>(groupId) {

    /**
     * Each call draws a new number, so getPath and getUrl may yield different seeds. For example,
     * "a?s={seed}" could become "a?s=42". A URL without the placeholder is returned unchanged.
     */
    private fun getPreparedUrl(): String {
        return url.replace(SEED_PLACEHOLDER, Random.nextInt(RANDOM_RANGE).toString())
    }

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.ALLOWED

    override fun getParamsToMap(map: HashMap<String, String>) {
        map["picture_type"] = "ios"
    }

    override fun getPath(): String = getPreparedUrl()

    /**
     * Ignores the endpoint, so the prepared url serves as the whole address.
     */
    override fun getUrl(endpoint: Endpoint): String = getPreparedUrl()

    override var tryLaterAllowed: Boolean = true

    override fun needLogResponseBody(): Boolean = true

    companion object{
        private const val SEED_PLACEHOLDER = "{seed}"
        /**
         * Random.nextInt over an IntRange includes both ends, so seeds run from 1 to 100.
         */
        private val RANDOM_RANGE = 1..100
    }
}
