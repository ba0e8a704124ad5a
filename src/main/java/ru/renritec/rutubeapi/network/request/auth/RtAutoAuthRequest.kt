/*
 * Sends a username and password as a POST form to accounts/token_auth/ and parses the reply as
 * RtAutoAuthResponse.
 */
package ru.renritec.rutubeapi.network.request.auth

import okhttp3.FormBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class RtAutoAuthRequest(val login: String, val password: String) : BaseJsonRequest<RtAutoAuthResponse>("auth") {

    override fun requestMethod(): METHOD {
        return METHOD.POST
    }

    /**
     * add() form-encodes each value, so credentials containing characters such as & or = reach the
     * server intact.
     */
    override fun getBody(): FormBody = FormBody.Builder()
            .add("username", login)
            .add("password", password)
            .build()

    override fun getPath(): String = "accounts/token_auth/"


    override fun needLogResponseBody(): Boolean = true

    override val tryLaterAllowed = true

}
