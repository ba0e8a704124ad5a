/*
 * Holds a channel's loaded settings: text fields, donation URL, verification status and image
 * URLs.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models

internal class ChannelData(
    val title: String,
    val description: String,
    val donationUrl: String,
    val status: ChannelVerificationStatus,
    val avatarUrl: String,
    val backgroundUrl: String,
)
