/*
 * Holds refreshed tokens or an error. isInvalidGrantError matches only the exact string
 * "invalid_grant", ignores the status code, and gives false when error is null.
 */
package ru.renritec.rutubeapi.network.request.tv.refresh

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RefreshTokenResponse(
    val error: String? = null,
    val access_token: String? = null,
    val refresh_token: String? = null,
    val expires_in: Float? = null,
) : BaseJsonResponse() {

    fun isInvalidGrantError(): Boolean {
        return ERR_INVALID_GRANT == error
    }

    companion object {
        const val ERR_INVALID_GRANT = "invalid_grant"
    }
}
