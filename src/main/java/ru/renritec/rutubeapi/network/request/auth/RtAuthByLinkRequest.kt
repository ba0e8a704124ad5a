/*
 * Builds a POST to a caller-supplied path that sends a user id, an expiry value and a token as
 * form fields, and parses the reply as RtSocialAuthResponse.
 */
package ru.renritec.rutubeapi.network.request.auth

import java.util.HashMap

import okhttp3.FormBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class RtAuthByLinkRequest(private val segment: String,
                          private val userID: String,
                          private val expire: String,
                          private val token: String
) : BaseJsonRequest<RtSocialAuthResponse>("auth") {

    override fun getPath(): String = segment

    override fun requestMethod(): METHOD {
        return METHOD.POST
    }

    override fun getBody(): FormBody = FormBody.Builder()
            .add("user_id", userID)
            .add("expire", expire)
            .add("check", token)
            .build()


    /**
     * Fills the given map with the same three keys and values as the form body, so the body and
     * this map have to be edited together to stay in step.
     */
    override fun getParamsToMap(map: HashMap<String, String>) {
        map["user_id"] = userID
        map["expire"] = expire
        map["check"] = token
    }

    override fun needLogResponseBody(): Boolean = true

    override val tryLaterAllowed = true
}
