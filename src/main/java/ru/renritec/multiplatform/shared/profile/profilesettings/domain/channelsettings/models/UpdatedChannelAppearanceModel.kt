package ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models

/**
 * The URL of the channel image an appearance update changed; the subtype says which one. Written
 * from its callers (ChannelSettingsInteractorImpl builds it, ChannelSettingsViewModel reads value).
 */
sealed interface UpdatedChannelAppearanceModel {
    val value: String

    data class AvatarModel(override val value: String) : UpdatedChannelAppearanceModel

    data class BackgroundModel(override val value: String) : UpdatedChannelAppearanceModel
}
