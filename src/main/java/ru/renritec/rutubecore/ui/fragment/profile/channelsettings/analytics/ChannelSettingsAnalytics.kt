/*
 * Callbacks the channel settings screen reports to analytics; name and description edits carry the
 * new text, and the other four take no arguments.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.analytics

interface ChannelSettingsAnalytics {

    fun onChannelSettingsNameChanged(newName: String)

    fun onChannelSettingsDescriptionChanged(newDescription: String)

    fun onChannelSettingsDonateClick()

    fun onChannelSettingsOfficialStatusClick()

    fun onAvatarChanged()

    fun onBackgroundChanged()
}
