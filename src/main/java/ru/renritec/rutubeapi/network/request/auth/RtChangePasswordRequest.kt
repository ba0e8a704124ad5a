package ru.renritec.rutubeapi.network.request.auth

import okhttp3.FormBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class RtChangePasswordRequest(private val segment: String,
                              private val newPassword: String
) : BaseJsonRequest<RtSocialAuthResponse>("auth") {

    override val path: String
        get() = segment

    override fun requestMethod(): METHOD {
        return METHOD.POST
    }

    override val body: FormBody
        get() = FormBody.Builder()
            .add("new_pass", newPassword)
            .build()

    override fun getTryLaterAllowed(): Boolean {
        return tryLaterAllowed
    }

    override fun needLogResponseBody(): Boolean = true

    private val tryLaterAllowed = true
}
