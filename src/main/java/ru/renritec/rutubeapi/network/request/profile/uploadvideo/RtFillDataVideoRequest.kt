/*
 * Builds an authenticated PUT to video/<videoId>. Its JSON body carries the video's category,
 * title, description and the hidden and adult flags, serialized with the inherited gson.
 */
package ru.renritec.rutubeapi.network.request.profile.uploadvideo

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtFillDataVideoRequest(
    val videoId: String,
    val category: String,
    val title: String,
    val is_hidden: Boolean,
    val description: String,
    val is_adult: Boolean? = null
) : BaseJsonRequest<RtFillDataVideoResponse>() {

    override fun getPath() = "video/$videoId"
    override fun getAuthorizationMode(): RtRequestAuthMode {
        return RtRequestAuthMode.REQUIRED
    }

    override fun requestMethod() = METHOD.PUT

    override fun getBody(): RequestBody {
        // The Booleans are sent as text, so true becomes "true". A null is_adult stays null and is
        // not turned into the text "null".
        val body = RtFillDataVideoRequestBody(
            category = category,
            title = title,
            description = description,
            isHidden = is_hidden.toString(),
            isAdult = is_adult?.toString()
        )
        val str = gson.toJson(body)
        // The literal media type parses, so the body is always typed application/json.
        return str.toRequestBody("application/json".toMediaTypeOrNull())
    }
}
