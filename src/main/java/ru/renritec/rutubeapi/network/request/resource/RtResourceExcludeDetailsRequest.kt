/*
 * Requests a resource addressed by the given url, which serves as both the path and, after
 * Endpoint.repairUrl, the full URL, always sending picture_type=ios. Authorization is allowed, the
 * response body is logged and later retries are permitted. Parsing goes through a private Gson
 * with WrongTypeExclusionStrategy, falling back to the base parser.
 */
package ru.renritec.rutubeapi.network.request.resource

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.HashMap
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode
import ru.renritec.rutubeapi.network.request.strategy.WrongTypeExclusionStrategy

class RtResourceExcludeDetailsRequest(
        val url: String,
        groupId: String? = null,
        cacheMode : RtCacheMode = RtCacheMode.FULL
) : BaseJsonRequest<RtResourceResponse>(groupId) {
    companion object {
        const val PARAM_PICTURE_TYPE_KEY = "picture_type"
        const val PARAM_PICTURE_TYPE_VALUE = "ios"
    }

    private val excludeDetailsGson: Gson = GsonBuilder()
        .setExclusionStrategies(WrongTypeExclusionStrategy())
        .create()

    override var tryLaterAllowed : Boolean = true

    override fun getPath(): String =
        url

    override fun getParamsToMap(map: HashMap<String, String>) {
        map[PARAM_PICTURE_TYPE_KEY] = PARAM_PICTURE_TYPE_VALUE
    }

    override fun needLogResponseBody(): Boolean = true

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.ALLOWED

    override fun getUrl(endpoint: Endpoint): String {
        return endpoint.repairUrl(url)
    }

    /**
     * Gson returns null for a null body; only then is the inherited parseResponse consulted.
     */
    override fun parseResponse(string: String?): RtResourceResponse? {
        return excludeDetailsGson.fromJson<RtResourceResponse>(string, object : TypeToken<RtResourceResponse>() {}.type)
                ?: super.parseResponse(string)
    }

    /**
     * Copies the constructor parameter into the inherited cacheMode property; it runs after the
     * field initializers above it.
     */
    init {
        this.cacheMode = cacheMode
    }
}
