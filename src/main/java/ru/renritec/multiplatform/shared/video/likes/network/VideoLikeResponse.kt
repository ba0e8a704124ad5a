/*
 * Gson-parsed like response carrying an emoji id, null when the JSON omits emoji_id.
 */
package ru.renritec.multiplatform.shared.video.likes.network

import com.google.gson.annotations.SerializedName
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

data class VideoLikeResponse(
    @SerializedName("emoji_id") val emojiId: Int? = null
) : BaseJsonResponse()
