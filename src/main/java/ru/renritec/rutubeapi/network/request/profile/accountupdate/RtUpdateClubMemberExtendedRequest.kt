/*
 * Extends the club-member request with an email. The same name, sex and birth date are passed to
 * the parent, and only the JSON body is replaced.
 */
package ru.renritec.rutubeapi.network.request.profile.accountupdate

import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import ru.renritec.rutubeapi.network.request.clubmember.ClubMemberRequest

class RtUpdateClubMemberExtendedRequest(
    private val name: String,
    private val sex: String,
    private val dateOfBirth: String,
    private val email: String
) : ClubMemberRequest(name, sex, dateOfBirth) {
    override fun getBody(): RequestBody {
            // строковые значения экранируются как JSON-строки
            val gson = Gson()
            // Unlike the visitor body, sex is quoted here, and agreement is always sent as true.
            return "{\"name\":${gson.toJson(name)},\"birthdate\":${gson.toJson(dateOfBirth)},\"sex\":${gson.toJson(sex)},\"email\":${gson.toJson(email)},\"agreement\":true}".toRequestBody(
                "application/json".toMediaTypeOrNull()
            )
        }

}
