/*
 * Builds a POST to accounts/edit/password/phone/ that sets a new password for a phone login,
 * sending the login and the new password as form fields. The reply is parsed as
 * RtPhoneChangePasswordResponse, and this class leaves the authorization mode at the base default.
 */
package ru.renritec.rutubeapi.network.request.phone

import okhttp3.FormBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class RtPhoneChangePasswordWhenForgotRequest(
    val login: String,
    val password: String
) : BaseJsonRequest<RtPhoneChangePasswordResponse>() {

    override val tryLaterAllowed: Boolean = true

    override fun getPath(): String = "accounts/edit/password/phone/"

    /**
     * The login is sent unchanged under the form key phone, with no '+' encoding.
     */
    override fun getBody(): FormBody {
        return FormBody.Builder()
            .add("phone", login)
            .add("password", password)
            .build()
    }

    override fun requestMethod(): METHOD {
        return METHOD.POST
    }

    override fun needLogResponseBody(): Boolean {
        return true
    }
}
