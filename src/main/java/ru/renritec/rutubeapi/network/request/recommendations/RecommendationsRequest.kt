/*
 * Fetches video recommendations, either general ones or ones tied to a single video, and wraps the
 * decoded JSON array in RecommendationsResponse.
 */
package ru.renritec.rutubeapi.network.request.recommendations

import com.google.gson.reflect.TypeToken
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.resource.RtResourceResult

/** Рекомендации видео */
class RecommendationsRequest(private val videoId: String?) :
    BaseJsonRequest<RecommendationsResponse>() {

    override fun needLogResponseBody(): Boolean = true

    /**
     * A TypeToken carries the generic List type to Gson, and a null body becomes an empty string,
     * for which Gson yields null, leaving list null.
     */
    override fun parseResponse(response: String?): RecommendationsResponse {
        return RecommendationsResponse(
            gson.fromJson(
                response ?: "",
                object : TypeToken<List<RtResourceResult>>() {}.type
            )
        )
    }

    override fun getPath(): String {
            // A null or empty videoId both give video/recommendation/, while id 42 gives
            // video/recommendation/42/.
            return if (videoId.isNullOrEmpty())
                "video/recommendation/"
            else
                "video/recommendation/$videoId/"
        }
}
