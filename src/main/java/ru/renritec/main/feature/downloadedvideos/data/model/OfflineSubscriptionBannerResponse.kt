/*
 * Serializable banner data: title, description, light and dark picture strings, and a
 * call-to-action text and URL.
 */
package ru.renritec.main.feature.downloadedvideos.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only picture_light and picture_dark are renamed for JSON, so ctaText and ctaUrl keep their
 * camelCase keys.
 */
@Serializable
internal data class OfflineSubscriptionBannerResponse(
    val title: String,
    val description: String,
    @SerialName("picture_light")
    val pictureLight: String,
    @SerialName("picture_dark")
    val pictureDark: String,
    val ctaText: String,
    val ctaUrl: String,
)
