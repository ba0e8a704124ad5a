package ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models

/**
 * A channel's name and description after an update; written from its caller toShortChannelModel.
 */
data class ShortChannelDataModel(
    val name: String,
    val description: String,
)
