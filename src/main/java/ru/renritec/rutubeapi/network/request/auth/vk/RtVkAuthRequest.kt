/*
 * Builds a VK login request: a POST form to the same social/auth-token/ path as the Facebook
 * request, sending the VK access token with network "vkontakte" and an optional email. The reply
 * is read as RtSocialAuthResponse, a later retry is allowed, and the response body is logged.
 */
package ru.renritec.rutubeapi.network.request.auth.vk

import okhttp3.FormBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.auth.RtSocialAuthResponse
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class RtVkAuthRequest(val email: String?, val token: String): BaseJsonRequest<RtSocialAuthResponse>("vkauth") {

    override val tryLaterAllowed: Boolean = true

    override fun getBody(): FormBody {
            // The property is copied into a local so the null check smart-casts it. A null or
            // empty email drops the "email" field from the form.
            val email = this.email
            if (email != null && email.isNotEmpty()) {
                return FormBody.Builder()
                        .add("email", email)
                        .add("at", token)
                        .add("network", "vkontakte")
                        .build()
            }
            return FormBody.Builder()
                    .add("at", token)
                    .add("network", "vkontakte")
                    .build()
        }

    override fun getPath(): String = "social/auth-token/"

    override fun needLogResponseBody(): Boolean {
        return true
    }

    override fun requestMethod(): METHOD {
        return METHOD.POST
    }
}
