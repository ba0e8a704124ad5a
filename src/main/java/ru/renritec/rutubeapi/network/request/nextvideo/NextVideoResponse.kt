/*
 * Maps the end-screen response: the only field read is the JSON field next_video, stored in
 * nextVideo, which defaults to null.
 */
package ru.renritec.rutubeapi.network.request.nextvideo

import com.google.gson.annotations.SerializedName

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.resource.RtResourceResult

data class NextVideoResponse(
    @SerializedName("next_video") val nextVideo: RtResourceResult? = null,
) : BaseJsonResponse()
