/*
 * Turns a play-options JSON object into an RtOptionsResponse in two passes: a reflective Gson pass
 * over the whole object, then hand-read detail and author fields copied onto the result. Returns
 * null when the input is null or the first pass throws.
 */
package ru.renritec.rutubeapi.network.request.options

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import ru.renritec.rutubeapi.network.request.strategy.WrongTypeExclusionStrategy

class RtOptionsResponseDeserializer : JsonDeserializer<RtOptionsResponse> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): RtOptionsResponse? {
        try {
            if (json != null) {
                // A fresh Gson without this deserializer registered, so parsing the same type here
                // uses reflection instead of calling back into this method.
                val gson = GsonBuilder().setExclusionStrategies(WrongTypeExclusionStrategy()).create()
                val type = object : TypeToken<RtOptionsResponse>() {}.type
                val rtVideoOptionsResponse: RtOptionsResponse = gson.fromJson(json.asJsonObject, type)
                try {
                    // Detail is set before the author fields, so it is kept even when the author
                    // reads below throw.
                    val detailJson = json.asJsonObject.get("detail")
                    if (detailJson != null) {
                        val detailType = object : TypeToken<RtOptionsDetail>() {}.type
                        val detail = Gson().fromJson<RtOptionsDetail>(detailJson, detailType)
                        rtVideoOptionsResponse.rtOptionsDetail = detail
                    }
                    // A missing author object or field throws here. The inner catch absorbs it,
                    // and the remaining author fields stay as the first pass left them.
                    val authorName = json.asJsonObject.get("author").asJsonObject.get("name").asString
                    if (authorName != null) rtVideoOptionsResponse.authorName =
                        authorName

                    val authorAvatar = json.asJsonObject.get("author").asJsonObject.get("avatar_url").asString
                    if (authorAvatar != null) rtVideoOptionsResponse.authorAvatar =
                        authorAvatar

                    val authorId = json.asJsonObject.get("author").asJsonObject.get("id").asInt
                    rtVideoOptionsResponse.authorId = authorId
                } catch (e: Exception) {
                    e.toString()
                }
                return rtVideoOptionsResponse
            }
        } catch (e: Exception) {
            e.toString()
        }
        return null
    }
}
