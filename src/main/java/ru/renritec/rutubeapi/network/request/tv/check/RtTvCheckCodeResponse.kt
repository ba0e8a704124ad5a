/*
 * Holds the token endpoint's reply and classifies it by the error string together with the
 * inherited code: 400 with "invalid_grant" is a rejection, 400 with "authorization_pending" means
 * still waiting, and 200 with a non-blank access token is success.
 */
package ru.renritec.rutubeapi.network.request.tv.check

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtTvCheckCodeResponse(
    val error: String? = null,
    val access_token: String? = null,
    val refresh_token: String? = null,
    val expires_in: Float? = null,
) : BaseJsonResponse() {

    fun invalidGrant(): Boolean =
        error == "invalid_grant" && code != null && code == 400

    fun isStillPending(): Boolean =
        error == "authorization_pending" && code != null && code == 400

    fun isAuthSuccess(): Boolean =
        code != null && code == 200 && !access_token.isNullOrBlank()
}
