/*
 * Two-value enum that tells the channel background apart from the avatar image.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models

enum class ChannelAppearance{
    Background,
    Avatar
}
