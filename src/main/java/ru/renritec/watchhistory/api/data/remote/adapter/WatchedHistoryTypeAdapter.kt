/*
 * Turns a history JSON response into WatchedVideos for Gson. Each element of the top-level
 * "results" array supplies a "position" plus a nested "video" object, and these are mapped field
 * by field into the WatchedVideo constructor. Parsing errors are logged instead of thrown.
 */
package ru.renritec.watchhistory.api.data.remote.adapter

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.renritec.watchhistory.api.data.model.WatchedVideo
import ru.renritec.watchhistory.api.data.model.WatchedVideos

class WatchedHistoryTypeAdapter : JsonDeserializer<WatchedVideos> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): WatchedVideos {
        val list = mutableListOf<WatchedVideo>()
        // A single try surrounds the whole loop, so any missing, null or mistyped field ends
        // parsing at that element. Entries added before it are kept, and later ones are dropped.
        try {
            json.asJsonObject["results"].asJsonArray.forEach {
                // The position is stored as progress, and WatchedVideo later divides it by
                // duration to get the watched fraction.
                val position = it.asJsonObject["position"].asFloat
                val videoData = it.asJsonObject["video"].asJsonObject
                val videoId = videoData["id"].asString
                val videoName = videoData["title"].asString
                val duration = videoData["duration"].asInt
                val age = videoData["pg_rating"].asJsonObject["age"].asInt
                val previewUrl = videoData["thumbnail_url"].asString
                val authorId = videoData["author"].asJsonObject["id"].asInt
                val authorName = videoData["author"].asJsonObject["name"].asString
                val isLive = videoData["is_livestream"].asBoolean
                list.add(
                    WatchedVideo(
                        videoId,
                        position,
                        videoName,
                        previewUrl,
                        age,
                        duration,
                        authorId,
                        authorName,
                        isLive
                    )
                )

            }
        } catch (exc: Exception) {
            // Because the exception is swallowed here, the caller receives a partial or empty list
            // rather than an error.
            Log.e("WatchedHistoryAdapter", "$exc")
        }


        return WatchedVideos(list)
    }
}
