/*
 * Sends an authenticated PUT of the multipass profile, building its JSON body by hand from the
 * constructor values; the reply is parsed into the profile response. The current email always goes
 * into confirmed_email, while newEmail, when given, takes its place in the email field. Birth date
 * and gender are sent only when not null.
 */
package ru.renritec.rutubeapi.network.request.multipassprofile

import com.google.gson.Gson

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

open class RtMultipassProfilePutRequest(
    private val email: String,
    private val gender: String?,
    private val birthDate: String?,
    private val newEmail: String?,
    private val name: String
) : BaseJsonRequest<RtMultipassProfileResponse>() {

    override fun getPath(): String = "multipass/api/accounts/profile/"
    override fun requestMethod(): METHOD = METHOD.PUT
    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED

    override fun getUrl(endpoint: Endpoint): String {
        val params = getRequestParamsString()
        return "${endpoint.schemeHost}/${getPath()}${if (params.isBlank()) "" else "?$params"}"
    }

    // Produces a quoted and escaped JSON string literal
    private fun quote(value: String): String = Gson().toJson(value)

    /**
     * The three required fields come first, so each optional field can open with its own comma.
     * E.g. name "Ann", email "a@x", no newEmail and gender "m" give
     * {"email":"a@x","confirmed_email":"a@x","first_name":"Ann" ,"gender":"m" }, and JSON ignores
     * the extra spaces.
     */
    override fun getBody(): RequestBody? {
        val contentType = "application/json".toMediaTypeOrNull()
        val builder = StringBuilder()
        builder.append(" {\"email\":${quote(newEmail ?: email)},")
        builder.append("\"confirmed_email\":${quote(email)},")
        builder.append("\"first_name\":${quote(name)} ")
        if (birthDate != null) builder.append(" ,\"birth_date\":${quote(birthDate)} ")
        if (gender != null) builder.append(" ,\"gender\":${quote(gender)} ")
        builder.append("}")
        return builder.toString().toRequestBody(contentType)
    }

}
