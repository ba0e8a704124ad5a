/*
 * Holds donation link data, with each field mapped for both Gson and kotlinx serialization; every
 * field defaults to null when absent.
 */
package ru.renritec.rutubeapi.network.request.profile

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
data class Donation(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("link_label")
    @SerialName("link_label")
    val linkLabel: String? = null,
    @SerializedName("link_label_short")
    @SerialName("link_label_short")
    val linkLabelShort: String? = null
) : JavaSerializable
