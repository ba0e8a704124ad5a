/*
 * Posts a new password as the single new_pass form field to a caller-supplied path, and parses the
 * reply as RtSocialAuthResponse, the same type the link-auth request uses.
 */
package ru.renritec.rutubeapi.network.request.auth

import okhttp3.FormBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class RtChangePasswordRequest(private val segment: String,
                              private val newPassword: String
) : BaseJsonRequest<RtSocialAuthResponse>("auth") {

    override fun getPath(): String = segment

    override fun requestMethod(): METHOD {
        return METHOD.POST
    }

    override fun getBody(): FormBody = FormBody.Builder()
            .add("new_pass", newPassword)
            .build()


    override fun needLogResponseBody(): Boolean = true

    override val tryLaterAllowed = true
}
