/*
 * Holds a banner logo's url, decoded from JSON by kotlinx.serialization.
 */
package ru.renritec.showcase.data.model.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RtFeedBannerLogo(
    @SerialName("url")
    val url: String? = null
) : java.io.Serializable
