/*
 * Upload progress reply read from the JSON keys state, progress and saved, where a missing key
 * leaves its field null.
 */
package ru.renritec.rutubeapi.network.request.upload

import com.google.gson.annotations.SerializedName
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class GetUploadingVideoProgressResponse(
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("progress")
    val progress: Float? = null,
    @SerializedName("saved")
    val saved: Long? = null
) : BaseJsonResponse()
