/*
 * Keeps the name and birthdate fields of a profile update response as raw JSON, so either can be
 * read as text whatever shape it arrives in. Both getters return the string form of a primitive or
 * array. They return null for objects, JSON null, absent fields, or any element that asString
 * cannot convert.
 */
package ru.renritec.rutubeapi.network.request.profile.accountupdate

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtUpdateVisitorResponse(
    val name: JsonElement? = null,
    val birthdate: JsonElement? = null
) : BaseJsonResponse() {
    private val TAG by lazy { "RtUpdateVisitorResponse" }

    fun getErrorBirthdate(): String? {
        try {
            if (birthdate == null) return null
            // asString on an array works only when it has exactly one element. Otherwise it
            // throws, and the catch leads to the final return of null.
            if (birthdate is JsonPrimitive || birthdate is JsonArray) return birthdate.asString
            return null
        } catch (e: Exception) {
            TAG
            e.toString()
        }
        return null
    }

    fun getErrorName(): String? {
        try {
            if (name == null) return null
            if (name is JsonPrimitive || name is JsonArray) return name.asString
            return null
        } catch (e: Exception) {
            TAG
            e.toString()
        }
        return null
    }
}
