/*
 * Answers HTTP 401 replies by having the delegate refresh the auth token, then retries the
 * original request with a Bearer Authorization header. It gives up by returning null for any other
 * code, when no token was held before the reply, or when the refresh leaves no token.
 */
package ru.renritec.rutubeapi.network.client

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import ru.renritec.rutubeapi.network.executor.RtAuthDelegate

class RtAuthenticator(private val authDelegate: RtAuthDelegate) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Without a held token there is nothing to refresh, so the 401 is passed through.
        return if (response.code == HTTP_CODE_401 && authDelegate.getAuthToken() != null) {
            authDelegate.refreshAuthToken()
            val authToken = authDelegate.getAuthToken() ?: return null
            response.request.newBuilder()
                .header(AUTHORIZATION_HEADER, "$TOKEN_TYPE_BEARER $authToken")
                .build()
        } else {
            null
        }
    }

    private companion object {
        const val HTTP_CODE_401 = 401
        const val AUTHORIZATION_HEADER = "Authorization"
        const val TOKEN_TYPE_BEARER = "Bearer"
    }
}
