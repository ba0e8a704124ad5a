/*
 * Adds a Bearer token to requests rejected with 401 and lets OkHttp retry them once. It counts the
 * responses in the chain and, while that count is at most one, hands the request to the shared
 * annotation helper with a token refresh.
 */
package ru.renritec.dranevik.network.service.authorization

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class AuthAuthenticator(@JvmField val authorizationProvider: AuthorizationProvider) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Retry once on 401, then give up
        return if (response.code == 401 && response.count() <= 1) {
            response.request.modifyByAuthenticatedAnnotationOrNull(authorizationProvider, true)
        } else {
            null
        }
    }

    // Number of responses in the chain, including this one
    fun Response?.count(): Int {
        var r = this
        var result = 1
        // Example: a first 401 with no priorResponse stays at 1, so a retry happens; the retried
        // 401 has a prior response, counts 2, and returns null.
        while (r?.priorResponse.also { r = it } != null) {
            result++
        }
        return result
    }

    companion object
}
