package ru.renritec.rutubeapi.network.request.base

import unnamed.ApiRequest
import unnamed.ApiResponse
import unnamed.LabeledKey
import unnamed.ResourceParser
import unnamed.TypeWrapper

abstract class BaseJsonRequest<T : ApiResponse>(
    groupId: String? = null,
    private val gson: ResourceParser,
) : ApiRequest(groupId) {

    abstract fun getPath(): String?

    open fun getUrl(endpoint: LabeledKey): String {
        val requestParamsString: String = getRequestParamsString()
        val path = getPath()

        // The "?" is added only when the parameter string is not blank; otherwise the URL is just
        // the endpoint key plus the path.
        return LabeledKey.fullKey(endpoint) + path + if (!requestParamsString.isBlank()) {
            "?$requestParamsString"
        } else {
            ""
        }
    }

    /**
     * A null path returns false.
     */
    open fun isAccountsBased(): Boolean = getPath()?.startsWith("accounts/") ?: false

    override fun parseResponse(string: String): T = gson.fromJson(string, TypeWrapper(getResponseClass())) as T
}
