/*
 * Holds serializable settings decoded from snake_case JSON keys: a minimum rating integer,
 * separate day and night image URLs, and three display strings.
 */
package ru.renritec.common.rateus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is missing.
 */
@Serializable
data class InitialScreenConfig(
    @SerialName("min_rating_for_store_redirect")
    val minRatingForStoreRedirect: Int,
    @SerialName("image_url_day")
    val imageUrlDay: String,
    @SerialName("image_url_night")
    val imageUrlNight: String,
    @SerialName("title")
    val title: String,
    @SerialName("subtitle")
    val subtitle: String,
    @SerialName("action_button_text")
    val actionButtonText: String,
)
