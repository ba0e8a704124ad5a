/*
 * Builds the authenticated PUT to accounts/visitor/ that updates a visitor's name, birth date and
 * sex as a JSON body. The class is open, so subclasses can reuse its path, method and
 * authorization mode.
 */
package ru.renritec.rutubeapi.network.request.profile.accountupdate

import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

open class RtUpdateVisitorRequest(
    private val name: String,
    private val sex: String,
    private val dateOfBirth: String
): BaseJsonRequest<RtUpdateVisitorResponse>() {

    override fun requestMethod(): METHOD = METHOD.PUT

    override fun getPath(): String = "accounts/visitor/"

    override fun getBody(): RequestBody? {
            // строковые значения экранируются как JSON-строки, 'is_female' передаётся как есть
            val gson = Gson()
            // Because sex is inserted unquoted, it must already be a JSON literal such as true or
            // false. With "true", the body ends in "is_female":true.
            return "{\"name\":${gson.toJson(name)},\"birthdate\":${gson.toJson(dateOfBirth)},\"is_female\":${sex}}".toRequestBody(
                "application/json".toMediaTypeOrNull()
            )
        }

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED
}
