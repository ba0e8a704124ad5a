/*
 * One language variant of a detail entry's texts; the SerializedName annotations bind each field
 * to its JSON key for Gson.
 */
package ru.renritec.rutubeapi.network.request.options

import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Suppress("DEPRECATION")
data class RtOptionsLanguage(
    @SerializedName("lang")
    val lang: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("url_title")
    val urlTitle: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null
) : Serializable
