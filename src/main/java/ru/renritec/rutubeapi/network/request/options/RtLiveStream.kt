/*
 * One live stream URL read from JSON, with is_dvr flagging a DVR stream.
 */
package ru.renritec.rutubeapi.network.request.options

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RtLiveStream(
    @SerializedName("url")
    val url: String?,
    @SerializedName("is_dvr")
    val isDvr: Boolean?,
): Serializable
