/*
 * Holds one banner picture's url, type and sortOrder, decoded from JSON.
 */
package ru.renritec.showcase.data.model.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a missing JSON key decodes without error.
 */
@Serializable
data class RtFeedBannerPicture(
    @SerialName("url")
    val url: String? = null,
    @SerialName("type")
    val type: String? = null,
    @SerialName("sortOrder")
    val sortOrder: Int? = null
) : java.io.Serializable
