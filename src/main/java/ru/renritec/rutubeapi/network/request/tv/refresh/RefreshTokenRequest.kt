/*
 * Posts a refresh token to the same fixed token path as the code check. It sends client id,
 * refresh token and grant type as a form body and parses the reply as RefreshTokenResponse.
 */
package ru.renritec.rutubeapi.network.request.tv.refresh

import okhttp3.FormBody
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class RefreshTokenRequest(
    private val clientId: String,
    private val grantType: String,
    private val refreshToken: String,
) : BaseJsonRequest<RefreshTokenResponse>() {

    /**
     * Throws if called, because getUrl builds the full address instead.
     */
    override fun getPath(): Nothing = throw RuntimeException()

    override fun requestMethod(): METHOD = METHOD.POST

    override fun getUrl(endpoint: Endpoint): String {
        return endpoint.schemeHost + "/oauth2/access_token"
    }

    override fun getBody(): FormBody {
        return FormBody.Builder()
            .add("client_id", clientId)
            .add("refresh_token", refreshToken)
            .add("grant_type", grantType)
            .build()
    }
}
