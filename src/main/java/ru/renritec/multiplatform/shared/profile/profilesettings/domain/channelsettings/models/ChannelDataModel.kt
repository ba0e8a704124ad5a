package ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models

/**
 * A channel's settings as the profile and verification responses give them. Written from its
 * callers (data/Mappers.kt toChannelModel, ChannelSettingsInteractor).
 */
data class ChannelDataModel(
    val name: String,
    val channelVerificationStatusModel: ChannelVerificationStatusModel,
    val appearance: String,
    val donatesUrl: String?,
    val channelDescription: String,
    val cover: String,
)
