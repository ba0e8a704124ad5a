/*
 * Holds a country's two-letter code and name for both Gson and kotlinx.serialization, each field
 * nullable with a null default.
 */
package ru.renritec.rutubeapi.network.request.feed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import java.io.Serializable

@kotlinx.serialization.Serializable
data class RTCountry(
    @SerializedName("two_letter")
    @SerialName("two_letter")
    val twoLetter: String? = null,
    @SerializedName("name")
    val name: String? = null
) : Serializable
