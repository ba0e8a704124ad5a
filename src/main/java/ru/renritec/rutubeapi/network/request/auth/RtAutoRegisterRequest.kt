/*
 * Sends a signed registration form to accounts/register/ with a login, a password, a fixed
 * agreement flag and an app id, and parses the reply as RtAutoRegisterResponse.
 */
package ru.renritec.rutubeapi.network.request.auth

import okhttp3.FormBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.utils.Functions

class RtAutoRegisterRequest(val login: String, val password: String) : BaseJsonRequest<RtAutoRegisterResponse>("auth") {

    override fun requestMethod(): METHOD {
        return METHOD.POST
    }

    /**
     * addEncoded() sends values exactly as given, so login and password must already be
     * form-encoded; sign!! throws if sign has been set to null.
     */
    override fun getBody(): FormBody = FormBody.Builder()
            .addEncoded("email", login)
            .addEncoded("password", password)
            .addEncoded("agreement", "true")
            .addEncoded("app_id", appId)
            .addEncoded("sign", sign!!)
            .build()

    override fun getPath(): String = "accounts/register/"


    override fun needLogResponseBody(): Boolean = true

    /**
     * Declared before sign because sign's initializer reads it; sign is computed once at
     * construction, so changing appId afterwards also needs a new sign.
     */
    var appId: String = "2"

    // Request signature: MD5 of "login:appId:salt"
    var sign: String? = Functions.md5(login + ":" + appId + ":SIGN_SALT_PLACEHOLDER")

    override val tryLaterAllowed = true

}
