/*
 * Holds the parsed account options: an optional country, plus optional lists of authentication
 * types offered for restoring access and for signing in.
 */
package ru.renritec.rutubeapi.network.request.jsconfig

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtAuthOptionsResponse(
    val country: String? = null,
    val restore_options: List<AuthType>? = null,
    val auth_options: List<AuthType>? = null
) : BaseJsonResponse() {

    enum class AuthType {
        renritec,
        facebook,
        vkontakte
    }
}
