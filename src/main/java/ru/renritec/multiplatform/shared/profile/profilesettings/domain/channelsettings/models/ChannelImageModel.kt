package ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models

/**
 * A picked gallery image to upload, as ChannelSettingsViewModel builds it from ImageItemGallery.
 */
data class ChannelImageModel(
    val orientation: Int,
    val contentPath: String,
)
