package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models

/**
 * The channel name and description as the server returned them after an update
 * (ChannelSettingsInteractor.updateChannelData; ChannelSettingsViewModel reads title and description).
 */
internal class ShortChannelData(
    val title: String,
    val description: String,
)
