/*
 * Anchor API client that reuses GidApi's HTTP helpers. openAuth sends params to the OAuth2 path
 * with headers built from the caller's token, then parses the reply into OAuth2Info.
 */
package ru.ralveto.sdk

import ru.ralveto.sdk.datalayer.IAnchorApi
import ru.ralveto.sdk.objects.AnonymToken
import ru.ralveto.sdk.objects.OAuth2Info
import ru.ralveto.sdk.objects.OpenAuthToken

class GidAnchorApi : GidApi(), IAnchorApi {

    companion object {
        const val REQUEST_OAUTH2_AUTH = "/oauth2/auth/a2a"
    }

    override fun baseUrl(): String = config.baseUrl

    override fun fetchAnonymToken(params: Map<String, String>): AnonymToken {
        TODO("Not yet implemented")
    }

    override fun openAuth(params: Map<String, String>, token: OpenAuthToken): OAuth2Info {
        // The headers are built from the token first, so the apply block can attach them to the
        // new connection.
        val headers = createAuthenticatedHeaders(token)
        val connection = createConnection(REQUEST_OAUTH2_AUTH, params, true).apply { addHeaders(this, headers) }
        checkResponse(connection)
        val body = downloadBody(connection.inputStream)
        // If the factory returns a null OAuth2Info, the !! operator throws a NullPointerException.
        return factory.createOAuth2Info(body)!!
    }

    override fun refreshAnonymToken(token: AnonymToken): AnonymToken {
        TODO("Not yet implemented")
    }
}
