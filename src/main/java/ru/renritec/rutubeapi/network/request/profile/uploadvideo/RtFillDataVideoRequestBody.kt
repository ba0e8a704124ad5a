/*
 * Gson maps this to the JSON of the video data PUT. The flags are String fields, so the values
 * come out as quoted text.
 */
package ru.renritec.rutubeapi.network.request.profile.uploadvideo

import com.google.gson.annotations.SerializedName

internal data class RtFillDataVideoRequestBody(
    @SerializedName("category") val category: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("is_hidden") val isHidden: String,
    @SerializedName("is_adult") val isAdult: String?
)
