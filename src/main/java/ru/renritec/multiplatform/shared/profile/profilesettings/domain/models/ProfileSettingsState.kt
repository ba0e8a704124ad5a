package ru.renritec.multiplatform.shared.profile.profilesettings.domain.models

/**
 * The signed-in user's profile as the settings manager last loaded it: the channel (null until
 * one is loaded), the login and email shown under the channel name, and the channel's donation
 * link.
 */
data class ProfileSettingsState(
    val channel: ProfileChannel? = null,
    val login: String? = null,
    val email: String? = null,
    val donationUrl: String? = null,
)

/** The user's channel: [info] carries its avatar and its own url path. */
data class ProfileChannel(
    val id: Long,
    val name: String?,
    val isVerified: Boolean = false,
    val info: ProfileChannelInfo? = null,
)

data class ProfileChannelInfo(
    val avatarUrl: String? = null,
    val url: String? = null,
)
