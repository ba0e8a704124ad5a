/*
 * Holds a person's appearance data, read from snake_case JSON keys by both Gson and
 * kotlinx.serialization; a field is null when its key is absent.
 */
package ru.renritec.rutubeapi.network.request.person

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable as KSerializable

/**
 * bgcolor needs no SerialName, since its property name already equals the JSON key.
 */
@KSerializable
data class RtPersonAppearance(
    @SerializedName("bgcolor")
    val bgcolor: String? = null,
    @SerialName("cover_image")
    @SerializedName("cover_image")
    val coverImage: String? = null,
    @SerialName("avatar_image")
    @SerializedName("avatar_image")
    val avatarImage: String? = null
): Serializable
