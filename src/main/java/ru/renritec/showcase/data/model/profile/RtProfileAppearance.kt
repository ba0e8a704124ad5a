/*
 * Holds a profile's appearance settings decoded from snake_case JSON keys. The cover and avatar
 * images are decoded by ImageUrlSerializer into ImageUrl values, and the class also supports Java
 * serialization.
 */
package ru.renritec.showcase.data.model.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrlSerializer

/**
 * Every property has a default, so a missing key decodes to null or false. isTenThousand is false
 * when its key is absent but null when the JSON sends an explicit null.
 */
@Serializable
data class RtProfileAppearance(
    val bgcolor: String? = null,
    val image: String? = null,
    @SerialName(value = "default_image")
    val defaultImage: String? = null,
    @SerialName(value = "cover_image")
    @Serializable(ImageUrlSerializer::class)
    val coverImage: ImageUrl? = null,
    @SerialName(value = "avatar_image")
    @Serializable(ImageUrlSerializer::class)
    val avatarImage: ImageUrl? = null,
    val donations: List<Donation>? = null,
    @SerialName(value = "kind_sign_for_user")
    val kindSignForUser: Boolean = false,
    @SerialName(value = "short_url")
    val shortUrl: String? = null,
    @SerialName(value = "is_ten_thousand")
    val isTenThousand: Boolean? = false,
    @SerialName(value = "is_ten_thousand_url")
    val isTenThousandUrl: String? = null,
    @SerialName(value = "is_channel_donate_allowed")
    val isChannelDonateAllowed: Boolean? = null,
) : java.io.Serializable
