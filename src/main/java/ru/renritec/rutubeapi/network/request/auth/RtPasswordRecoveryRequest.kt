/*
 * Asks for password recovery by posting a login, an app id and a signature to accounts/remind/,
 * and parses the reply as RtPasswordRecoveryResponse.
 */
package ru.renritec.rutubeapi.network.request.auth

import okhttp3.FormBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.utils.Functions

class RtPasswordRecoveryRequest(val login: String) : BaseJsonRequest<RtPasswordRecoveryResponse>("auth") {

    override fun requestMethod(): METHOD {
        return METHOD.POST
    }

    /**
     * Unlike the registration requests, add() form-encodes these values; sign!! throws if sign has
     * been set to null.
     */
    override fun getBody(): FormBody = FormBody.Builder()
            .add("email", login)
            .add("app_id", appId)
            .add("sign", sign!!)
            .build()

    override fun getPath(): String = "accounts/remind/"


    override fun needLogResponseBody(): Boolean = true

    /**
     * Must stay above sign, whose initializer reads it; reassigning appId later leaves sign built
     * from "2" unless sign is reset too.
     */
    var appId: String = "2"

    // Request signature: MD5 of "login:appId:salt"
    var sign: String? = Functions.md5(login + ":" + appId + ":SIGN_SALT_PLACEHOLDER")

    override val tryLaterAllowed = true

}
