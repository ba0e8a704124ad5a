/*
 * Turns each profile callback into one event whose name is fixed in code and hands it to the
 * manager. Most callbacks go through click, which only sets the action. The ids are read from the
 * manager on each send, so a login or logout just before a call changes the ids that go out.
 */
package ru.renritec.rutubecore.analytics.profile.profile

import ru.renritec.analytics.old.core.manager.IAnalyticsManager

/**
 * The profile screen's events over the old analytics manager (written from its callers): each named after its
 * method, with the user and install ids current at the send and the profile as the screen.
 */
class ProfileEventLoggerImpl(private val analyticsManager: IAnalyticsManager) : ProfileEventLogger {
    override fun onProfileSettingsClick() = click("profile_settings")
    override fun onChannelSettingsClick() = click("channel_settings")
    override fun onThemeClick() = click("theme")
    /**
     * The only event with an extra field: toggling on gives "autoplay" with action "click" and
     * is_checked set to true.
     */
    override fun onAutoplayClick(isChecked: Boolean) = send("autoplay", "click", "is_checked" to isChecked)
    override fun onAboutClick() = click("about")
    override fun onRewindClick() = click("rewind")
    override fun onFeedbackClick() = click("feedback")
    override fun onReferencesClick() = click("references")
    /**
     * The one action here that is not "click".
     */
    override fun onSuccessLogout() = send("logout", "success")
    override fun onLogoutBottomClickEvent() = click("logout_bottom")
    override fun onLogoutBottomPopupClickEvent() = click("logout_bottom_popup")
    override fun onCancelLogoutPopupClickEvent() = click("cancel_logout_popup")
    override fun onAgreementClick() = click("agreement")
    override fun onPrivacyPolicyClick() = click("privacy_policy")
    override fun logCompanyHistoryClick() = click("company_history")
    override fun logLinkedDevicesClick() = click("linked_devices")

    /**
     * For example, click("theme") sends name "theme" with action "click" and no extra params.
     */
    private fun click(name: String) = send(name, "click")

    /**
     * The params are a vararg of non-null values, unlike the Any? pairs the auth logger passes.
     */
    private fun send(name: String, action: String, vararg params: Pair<String, Any>) {
        // The extra params are spread after screen_name, so they follow the four fixed fields in
        // the event's parameter list.
        analyticsManager.sendEvent(
            ProfileAnalyticsEvent(
                name, action, "user_id" to analyticsManager.userIdString, "cid" to analyticsManager.installIdString,
                "screen_name" to "profile", *params,
            )
        )
    }
}
