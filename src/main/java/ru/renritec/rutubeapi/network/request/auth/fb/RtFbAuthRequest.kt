/*
 * Builds a Facebook login request: a POST form to social/auth-token/ with the Facebook access
 * token and an optional email, whose reply is read as RtSocialAuthResponse. A later retry is
 * allowed, and the response body is logged.
 */
package ru.renritec.rutubeapi.network.request.auth.fb

import okhttp3.FormBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.auth.RtSocialAuthResponse
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class RtFbAuthRequest(val email: String? = null, val token: String):BaseJsonRequest<RtSocialAuthResponse>("fbauth") {

    override val tryLaterAllowed: Boolean = true

    override fun getBody(): FormBody {
            // A null or empty email is left out of the form rather than sent blank. Both branches
            // send the token as "at" and the network as "facebook".
            if (email != null && email.isNotEmpty()) {
                return FormBody.Builder()
                        .add("at", token)
                        .add("email", this.email)
                        .add("network", "facebook")
                        .build()
            }
            return FormBody.Builder()
                    .add("at", token)
                    .add("network", "facebook")
                    .build()
        }

    override fun getPath(): String = "social/auth-token/"

    override fun requestMethod(): METHOD {
        return METHOD.POST
    }

    override fun needLogResponseBody(): Boolean {
        return true
    }
}
