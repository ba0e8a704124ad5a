/*
 * Builds a POST to accounts/link/phone/ that links a phone and password to an account, sending
 * both as form fields. It requires authorization, and the reply is parsed as RtPhoneLinkResponse,
 * whose getPhoneErrorMessage reduces failures to one text.
 */
package ru.renritec.rutubeapi.network.request.phone

import okhttp3.FormBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtPhoneLinkRequest(
    val login: String,
    val password: String
) : BaseJsonRequest<RtPhoneLinkResponse>() {

    override val tryLaterAllowed: Boolean = true

    /**
     * Linking acts on an existing account, so the request is marked REQUIRED for authorization.
     */
    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED

    override fun getPath(): String = "accounts/link/phone/"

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
