/*
 * Carries appearance data, namely cover and avatar image strings plus the is_ten_thousand flag and
 * its URL, under matching snake_case keys for Gson and kotlinx.serialization, with every field
 * nullable and defaulting to null.
 */
package ru.renritec.rutubeapi.network.request.feed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RtAppearance(
    @SerializedName("cover_image")
    @SerialName("cover_image")
    val coverImage: String? = null,
    @SerializedName("avatar_image")
    @SerialName("avatar_image")
    val avatarImage: String? = null,
    @SerializedName("is_ten_thousand")
    @SerialName("is_ten_thousand")
    val isTenThousand: Boolean? = null,
    @SerializedName("is_ten_thousand_url")
    @SerialName("is_ten_thousand_url")
    val isTenThousandUrl: String? = null
)
