/*
 * Describes one advert entry read from JSON: name, URL template, timing, timeouts, and flags for
 * fire-only and server-side requests.
 */
package ru.renritec.rutubeapi.network.request.options

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only start, count and delay are var, so they can be changed after parsing, which also changes
 * equals and hashCode.
 */
data class RtOptionsAdvert(
    @SerializedName("name")
    val name: String?,
    @SerializedName("url_template")
    val urlTemplate: String?,
    @SerializedName("start")
    var start: Float?,
    @SerializedName("count")
    var count: Int?,
    @SerializedName("delay")
    var delay: Float?,
    @SerializedName("only_fire")
    val onlyFire: Boolean?,
    @SerializedName("xmltimeout")
    val xmltimeout: Float?,
    @SerializedName("adtimeout")
    val adtimeout: Float?,
    @SerializedName("is_server_request")
    val isServerRequest: Boolean?,
): Serializable
