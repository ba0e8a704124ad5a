package ru.renritec.multiplatform.shared.profile.profilesettings.data.models.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Настройки донатов из ответа API.
 */
@Serializable
data class ProfileDonationResponseModel(
    val url: String? = null,
    @SerialName("link_label")
    val linkLabel: String? = null,
    @SerialName("link_label_short")
    val linkLabelShort: String? = null
)
