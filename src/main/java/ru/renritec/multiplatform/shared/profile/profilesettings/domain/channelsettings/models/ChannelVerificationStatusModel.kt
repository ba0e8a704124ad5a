package ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models

/**
 * A channel's verification status; written from its caller asChannelVerificationStatus.
 */
enum class ChannelVerificationStatusModel {
    OK,
    FAIL,
    WAIT,
    NONE,
}
