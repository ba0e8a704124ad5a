/*
 * Wraps a tab's optional URL, which is left null when the field is absent.
 */
package ru.renritec.rutubeapi.network.request.feed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class RtTabLink(
    @SerializedName("url")
    val url: String? = null
)
