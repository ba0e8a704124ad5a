/*
 * Serializable appearance data in which SerialName maps snake_case JSON keys to properties. Every
 * field is nullable and defaults to null, so missing keys decode without error.
 */
package ru.renritec.showcase.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl

/**
 * isChannelDonateAllowed has no SerialName, so it is read from a camelCase key, unlike the other
 * fields.
 */
@Serializable
data class RtAppearance(
    @SerialName("cover_image")
    val coverImage: ImageUrl? = null,
    @SerialName("avatar_image")
    val avatarImage: ImageUrl? = null,
    @SerialName("is_ten_thousand")
    val isTenThousand: Boolean? = null,
    @SerialName("is_ten_thousand_url")
    val isTenThousandUrl: String? = null,
    val isChannelDonateAllowed: Boolean? = null,
)
