/*
 * Holds the pinned-video reply, read from the JSON keys named in SerializedName; every field is
 * nullable and defaults to null, so callers must check each before use.
 */
package ru.renritec.rutubeapi.network.request.pinnedchannelvideo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

data class RtPinnedChannelVideoResponse(
    @SerializedName("created") val created: String? = null,
    @SerializedName("target_audience") val targetAudience: String? = null,
    @SerializedName("video") val video: PinnedChannelVideo? = null,
) : BaseJsonResponse(), Serializable
