/*
 * Builds a POST to accounts/sendpass/phone/ that asks the server to send a password by SMS to a
 * phone number. The reply is parsed as RtPhoneSendSmsPasswordResponse.
 */
package ru.renritec.rutubeapi.network.request.phone

import okhttp3.FormBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class RtPhoneSendSmsPasswordRequest(
    val login: String
) : BaseJsonRequest<RtPhoneSendSmsPasswordResponse>() {

    override val tryLaterAllowed: Boolean = true

    override fun getPath(): String = "accounts/sendpass/phone/"

    /**
     * Only the phone form field is sent, passed unchanged with no '+' encoding.
     */
    override fun getBody(): FormBody {
        return FormBody.Builder()
            .add("phone", login)
            .build()
    }

    override fun requestMethod(): METHOD {
        return METHOD.POST
    }

    override fun needLogResponseBody(): Boolean {
        return true
    }
}
