/*
 * Gson deserializer that builds Avatars from an object with avatars and backgrounds arrays. It
 * collects avatar_url and full_avatar_url from each avatar and background_url from each background
 * into three string lists. Failures are logged, not thrown, and whatever was collected before the
 * failure is still returned.
 */
package ru.renritec.kidsprofile.api.data.remote.adapter

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.renritec.kidsprofile.api.data.model.Avatars

class SquirrelAvatarTypeAdapter : JsonDeserializer<Avatars?> {
    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): Avatars {
        val avatarsUrl = mutableListOf<String>()
        val fullAvatarsUrl = mutableListOf<String>()
        val backgroundsUrl = mutableListOf<String>()

        // The lists are declared outside the try so partial results survive the catch and reach
        // the returned Avatars.
        try {
            val response = json.asJsonObject
            val avatarsList = response["avatars"].asJsonArray
            val backgroundsList = response["backgrounds"].asJsonArray

            for (avatar in avatarsList) {
                val avatar = avatar.asJsonObject
                val avatarUrl = avatar["avatar_url"].asString
                avatarsUrl.add(avatarUrl)
            }

            // This second pass reads the same array. If an item lacks full_avatar_url, this loop
            // stops early, so the two avatar lists can differ in length.
            for (avatar in avatarsList) {
                val avatar = avatar.asJsonObject
                val avatarUrl = avatar["full_avatar_url"].asString
                fullAvatarsUrl.add(avatarUrl)
            }

            for (background in backgroundsList) {
                val background = background.asJsonObject
                val backgroundUrl = background["background_url"].asString
                backgroundsUrl.add(backgroundUrl)
            }
        } catch (e: Exception) {
            Log.e("AvatarTypeAdapter", e.toString())
        }
        return Avatars(
            avatarUrlList = avatarsUrl,
            fullAvatarUrls = fullAvatarsUrl,
            backgrounds = backgroundsUrl
        )
    }
}
