/*
 * Builds a POST to accounts/login/phone/ that signs in with a phone number and password sent as
 * form fields. It also adds a Referer header built from the caller's referer. The reply is parsed
 * as RtPhoneLoginResponse.
 */
package ru.renritec.rutubeapi.network.request.phone

import java.util.ArrayList

import model.HttpHeader
import okhttp3.FormBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class RtPhoneLoginRequest(
    val login: String,
    val password: String,
    val referer: String
) : BaseJsonRequest<RtPhoneLoginResponse>() {

    override val tryLaterAllowed: Boolean = true

    override fun getPath(): String = "accounts/login/phone/"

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

    override fun getRequiredHeaders(): ArrayList<HttpHeader> {
        // The suffix is appended as given, so a referer R becomes the header value
        // R?target=androidapp.
        return arrayListOf(HttpHeader("Referer", "$referer?target=androidapp"))
    }

}
