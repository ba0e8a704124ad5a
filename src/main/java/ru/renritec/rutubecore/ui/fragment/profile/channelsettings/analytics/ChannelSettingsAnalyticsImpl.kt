/*
 * Implements ChannelSettingsAnalytics by mapping each callback onto one
 * ChannelSettingsAnalyticsEvents instance and handing it to the injected IAnalyticsManager. Each
 * of the six methods sends exactly one event and keeps no state, so calls can arrive in any order.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.analytics

import ru.renritec.analytics.old.core.manager.IAnalyticsManager

class ChannelSettingsAnalyticsImpl(
    private val analyticsManager: IAnalyticsManager,
) : ChannelSettingsAnalytics {

    /**
     * Builds a new event per call so it carries the name passed in; the callbacks without
     * arguments reuse singleton objects.
     */
    override fun onChannelSettingsNameChanged(newName: String) {
        analyticsManager.sendEvent(ChannelSettingsAnalyticsEvents.NameChanged(newName))
    }

    override fun onChannelSettingsDescriptionChanged(newDescription: String) {
        analyticsManager.sendEvent(ChannelSettingsAnalyticsEvents.DescriptionChanged(newDescription))
    }

    override fun onChannelSettingsDonateClick() {
        analyticsManager.sendEvent(ChannelSettingsAnalyticsEvents.DonateClick)
    }

    override fun onChannelSettingsOfficialStatusClick() {
        analyticsManager.sendEvent(ChannelSettingsAnalyticsEvents.OfficialStatusClick)
    }

    override fun onAvatarChanged() {
        analyticsManager.sendEvent(ChannelSettingsAnalyticsEvents.AvatarChanged)
    }

    override fun onBackgroundChanged() {
        analyticsManager.sendEvent(ChannelSettingsAnalyticsEvents.BackgroundChanged)
    }
}
