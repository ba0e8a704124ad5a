/*
 * Assembles a request URL from the endpoint base, the subclass path and an optional query string,
 * and parses JSON responses with Gson into responseClass.
 */
package ru.renritec.rutubeapi.network.request.base

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.strategy.WrongTypeExclusionStrategy

abstract class BaseJsonRequest<T : BaseJsonResponse>(
    groupId: String? = null,
    protected val gson: Gson = GsonBuilder().setExclusionStrategies(WrongTypeExclusionStrategy()).create(),
) : BaseRequest<T>(groupId) {

    abstract fun getPath(): String?

    override fun getUrl(endpoint: Endpoint): String {
        val requestParamsString: String = getRequestParamsString()
        val path = getPath()

        // Blank params add nothing, so there is no bare "?"; params "a=1" yield base + path +
        // "?a=1".
        return endpoint.getUrl() + path + if (!requestParamsString.isBlank()) {
            "?$requestParamsString"
        } else {
            ""
        }
    }

    /**
     * A null path counts as not accounts-based.
     */
    open fun isAccountsBased(): Boolean = getPath()?.startsWith("accounts/") ?: false

    override fun parseResponse(string: String?): T? = gson.fromJson(string, responseClass)
}
