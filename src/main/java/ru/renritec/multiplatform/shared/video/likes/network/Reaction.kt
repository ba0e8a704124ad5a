/*
 * Gson-mapped reaction whose fields are all nullable and default to null, so missing JSON keys
 * yield nulls; Serializable allows Java serialization.
 */
package ru.renritec.multiplatform.shared.video.likes.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Reaction(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("tooltip") val tooltip: String? = null,
    @SerializedName("contrastColor") val contrastColor: String? = null
) : Serializable
