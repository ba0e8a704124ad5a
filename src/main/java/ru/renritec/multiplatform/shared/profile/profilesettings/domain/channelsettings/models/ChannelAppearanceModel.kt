package ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models

/**
 * The channel image an appearance update changes; written from its callers, whose `when` over it
 * names these two values.
 */
enum class ChannelAppearanceModel {
    Background,
    Avatar,
}
