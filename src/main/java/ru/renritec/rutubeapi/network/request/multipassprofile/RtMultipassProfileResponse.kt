/*
 * Models the multipass profile reply with nullable fields and flags that default to false. It also
 * pulls a readable error message out of the raw reply body.
 */
package ru.renritec.rutubeapi.network.request.multipassprofile

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtMultipassProfileResponse(
    val id: Long? = null,
    val first_name: String? = null,
    val birth_date: String? = null,
    val date_joined: String? = null,
    val email: String? = null,
    val new_email: String? = null,
    val confirmed_email: String? = null,
    val is_email_confirmed: Boolean = false,
    val phone_number: String? = null,
    val masked_phone_number: String? = null,
    val gender: String? = null,
    val is_partner: Boolean = false
) : BaseJsonResponse() {
    /**
     * Returns null when the base marks the response as null. Otherwise it parses the first element
     * of responseRaw as an error body and returns the first email message. It gives null when the
     * list is missing or empty or when parsing throws.
     */
    val errorMessage: String?
        get() {
            if (responseIsNull == true) {
                return null
            }
            return runCatching {
                val error = Gson().fromJson<ErrorBody>(
                    responseRaw?.first,
                    ErrorBody::class.java
                )
                error?.email?.firstOrNull()
            }.getOrNull()
        }

    /**
     * Only the email error list is read; Gson ignores any other keys in the error JSON.
     */
    private data class ErrorBody(
        @SerializedName("email")
        val email: List<String>? = null
    )
}
