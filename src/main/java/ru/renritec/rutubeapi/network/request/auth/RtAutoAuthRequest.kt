package ru.renritec.rutubeapi.network.request.auth

import okhttp3.FormBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class RtAutoAuthRequest(val login: String, val password: String) : BaseJsonRequest<RtAutoAuthResponse>("auth") {

    override fun requestMethod(): METHOD {
        return METHOD.POST
    }

    override val body: FormBody
        get() = FormBody.Builder()
            .add("username", login)
            .add("password", password)
            .build()

    override val path: String
        get() = "accounts/token_auth/"

    override fun getTryLaterAllowed(): Boolean {
        return tryLaterAllowed
    }

    override fun needLogResponseBody(): Boolean = true

    private val tryLaterAllowed = true

}
