/*
 * Genre record with an optional id and name, mapped by either Gson or kotlinx.serialization, each
 * defaulting to null.
 */
package ru.renritec.rutubeapi.network.request.feed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class RtGenre (
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("name")
    val name: String? = null
) : java.io.Serializable
