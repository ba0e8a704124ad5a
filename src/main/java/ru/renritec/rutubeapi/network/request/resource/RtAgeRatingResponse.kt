package ru.renritec.rutubeapi.network.request.resource

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Age rating of a resource: the minimum age and the logo that shows it.
 */
@kotlinx.serialization.Serializable
data class RtAgeRatingResponse(
    @SerializedName("age") val age: Int? = null,
    @SerializedName("logo") val logo: String? = null,
) : Serializable
