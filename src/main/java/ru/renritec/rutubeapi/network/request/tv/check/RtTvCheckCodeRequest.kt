/*
 * Builds a POST that trades a device code for tokens. The URL is the endpoint's scheme and host
 * plus the fixed token path. The form body carries code, client id and grant type, and the reply
 * is parsed as RtTvCheckCodeResponse.
 */
package ru.renritec.rutubeapi.network.request.tv.check

import okhttp3.FormBody
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class RtTvCheckCodeRequest(
    private val code: String,
    private val clientId: String,
    private val grantType: String,
) : BaseJsonRequest<RtTvCheckCodeResponse>() {
    /**
     * Throws if called, because getUrl builds the full address instead.
     */
    override fun getPath(): Nothing = throw RuntimeException()

    override fun requestMethod(): METHOD = METHOD.POST

    override fun getUrl(endpoint: Endpoint): String {
        return endpoint.schemeHost + "/oauth2/access_token"
    }

    override fun getBody(): FormBody {
        val requestBodyBuilder = FormBody.Builder()
        requestBodyBuilder.add("code", code)
        requestBodyBuilder.add("client_id", clientId)
        requestBodyBuilder.add("grant_type", grantType)
        return requestBodyBuilder.build()
    }
}
