package ru.renritec.multiplatform.shared.profile.profilesettings.data.models.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.profile.ProfileAppearanceModel

/**
 * Each property has a default, so a response missing any key still decodes; an empty JSON object
 * gives all-null strings and false flags.
 */
@Serializable
data class ProfileAppearanceResponseModel(
    @SerialName("image") val image: String? = null,
    @SerialName("bgcolor") val bgColor: String? = null,
    @SerialName("short_url") val shortUrl: String? = null,
    @SerialName("donations") val donations: List<ProfileDonationResponseModel>? = null,
    @SerialName("cover_image") val coverImage: String? = null,
    @SerialName("avatar_image") val avatarImage: String? = null,
    @SerialName("default_image") val defaultImage: String? = null,
    @SerialName("kind_sign_for_user") val kindSignForUser: Boolean = false,
    @SerialName("is_channel_donate_allowed") val isChannelDonateAllowed: Boolean = false,
    @SerialName("is_livestream_donate_allowed") val isLiveStreamDonateAllowed: Boolean = false,
) {
    /**
     * Arguments are passed by position, so their order must match ProfileAppearanceModel's
     * constructor. A null or empty donations list yields a null donation URL.
     */
    fun toDomain(avatarUrl: String?): ProfileAppearanceModel {
        // The first donation's URL is used; the given avatar URL is only a fallback.
        return ProfileAppearanceModel(
            image,
            bgColor,
            shortUrl,
            coverImage,
            donations?.firstOrNull()?.url,
            avatarImage ?: avatarUrl,
            defaultImage,
            kindSignForUser,
            isChannelDonateAllowed,
            isLiveStreamDonateAllowed,
        )
    }
}
