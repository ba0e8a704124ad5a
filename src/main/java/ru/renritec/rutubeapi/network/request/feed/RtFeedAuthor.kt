/*
 * Optional id, name and avatar URL of a feed author, readable by both Gson and kotlinx
 * serialization.
 */
package ru.renritec.rutubeapi.network.request.feed

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class RtFeedAuthor(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("avatar_url") val avatarUrl: String? = null,
)
