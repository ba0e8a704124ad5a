/*
 * Builds the same POST to accounts/edit/password/phone/ with the same phone and password form
 * fields as RtPhoneChangePasswordWhenForgotRequest. The reply is parsed as
 * RtPhoneChangePasswordResponse, and this class adds a required authorization mode.
 */
package ru.renritec.rutubeapi.network.request.phone

import okhttp3.FormBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtPhoneChangePasswordWhenLoggedInRequest(
    val login: String,
    val password: String
) : BaseJsonRequest<RtPhoneChangePasswordResponse>() {

    override val tryLaterAllowed: Boolean = true

    /**
     * This override is the only difference from the forgot-password request, so a change to the
     * path or the body must be made in both classes.
     */
    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED

    override fun getPath(): String = "accounts/edit/password/phone/"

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
