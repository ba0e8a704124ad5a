/*
 * Builds the authenticated POST that changes the password of a phone-based account. The body is a
 * hand-written JSON string whose values are encoded by Gson. The reply is read as
 * RtUpdateAccountPasswordPhoneResponse, whose errorMessage is drawn from
 * RtUpdateAccountPasswordErrorBody.
 */
package ru.renritec.rutubeapi.network.request.profile.accountupdate

import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtUpdateAccountPasswordPhoneRequest (
    val phone: String,
    val passwordNew: String,
    val passwordCurrent: String
) : BaseJsonRequest<RtUpdateAccountPasswordPhoneResponse>() {

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED

    override fun getBody(): RequestBody {
            // строковые значения экранируются как JSON-строки
            val gson = Gson()
            // A password a"b is sent as "a\"b". Here invalidate_tokens is always the literal true,
            // while the PUT variant sends false.
            return "{\"phone\":${gson.toJson(phone)},\"current_pass\":${gson.toJson(passwordCurrent)},\"password\":${gson.toJson(passwordNew)},\"invalidate_tokens\":true}".toRequestBody(
                "application/json".toMediaTypeOrNull()
            )
        }

    override fun getPath(): String = "accounts/edit/password/phone/"

    override fun needLogResponseBody(): Boolean {
        return true
    }

    override fun requestMethod(): METHOD {
        return METHOD.POST
    }

    override val tryLaterAllowed: Boolean = true
}
