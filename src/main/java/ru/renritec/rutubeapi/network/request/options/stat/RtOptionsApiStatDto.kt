/*
 * Gson-mapped statistics entry whose raw method_str is split into counter, name and body by
 * RtOptionsApiStat.convertFromDto, which does not carry evType over.
 */
package ru.renritec.rutubeapi.network.request.options.stat

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RtOptionsApiStatDto(
    @SerializedName("name")
    val name: String?,
    @SerializedName("method_str")
    val methodStr: String?,
    @SerializedName("start")
    val start: Float?,
    @SerializedName("count")
    val count: Int?,
    @SerializedName("delay")
    val delay: Float?,
    @SerializedName("ev_type")
    val evType: String?,
) : Serializable
