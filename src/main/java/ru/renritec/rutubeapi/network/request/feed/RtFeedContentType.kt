/*
 * Optional content type record (id, app label, model), parsed by Gson or kotlinx serialization and
 * also Java-serializable.
 */
package ru.renritec.rutubeapi.network.request.feed

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@kotlinx.serialization.Serializable
data class RtFeedContentType(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("app_label") val appLabel: String? = null,
    @SerializedName("model") val model: String? = null,
) : Serializable
