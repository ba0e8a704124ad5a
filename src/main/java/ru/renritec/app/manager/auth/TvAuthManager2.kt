/*
 * Implements the RtTVAuthDelegate contract by adding an "Authorization: Token …" header whenever a
 * user with a token is held; getAuthToken and hasAuthToken always report that there is no token.
 */
package ru.renritec.app.manager.auth

import ru.renritec.app.model.AuthorizedUser
import ru.renritec.rutubeapi.network.executor.RtTVAuthDelegate
import ru.renritec.rutubeapi.network.request.base.BaseRequest

@Deprecated("Pls use TvAuthManager class")
class TvAuthManager2 : RtTVAuthDelegate {

    private var authorizedUser: AuthorizedUser? = null

    /**
     * Returns true only when the header was added; a null user or a null token leaves the request
     * unchanged.
     */
    override fun addAuthToRequest(request: BaseRequest<*>): Boolean {
        if (authorizedUser?.token != null) {
            request.addHeader("Authorization", "Token " + authorizedUser?.token)
            return true
        }
        return false
    }

    override fun getAuthToken(): String? {
        return null
    }

    override fun hasAuthToken(): Boolean {
        return false
    }
}
