/*
 * Builds the authenticated PUT that changes the account password. It sends the new password twice,
 * along with the current one. The reply is read as RtUpdateAccountPasswordResponse, which gets its
 * message through RtUpdateAccountPasswordErrorBody.
 */
package ru.renritec.rutubeapi.network.request.profile.accountupdate

import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtUpdateAccountPasswordRequest(
    val passwordNew: String,
    val passwordNew2nd: String,
    val passwordCurrent: String

) : BaseJsonRequest<RtUpdateAccountPasswordResponse>() {


    override fun needLogResponseBody(): Boolean = true

    override fun requestMethod(): METHOD {
        return METHOD.PUT
    }

    override fun getPath(): String = "accounts/edit/password/"

    override fun getBody(): RequestBody? {
            // строковые значения экранируются как JSON-строки
            val gson = Gson()
            // Gson.toJson quotes and escapes each value, so an empty password becomes "".
            // invalidate_tokens is the literal false here, while the phone variant sends true.
            return "{\"new_pass\":${gson.toJson(passwordNew)},\"again_pass\":${gson.toJson(passwordNew2nd)},\"current_pass\":${gson.toJson(passwordCurrent)},\"invalidate_tokens\":false}".toRequestBody(
                "application/json".toMediaTypeOrNull()
            )
        }

    override val tryLaterAllowed: Boolean = true

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED
}
