/*
 * Declares the profile screen's analytics callbacks, from settings rows and the autoplay switch to
 * each step of the logout popup; implementations decide how each is recorded.
 */
package ru.renritec.rutubecore.analytics.profile.profile

interface ProfileEventLogger {
    fun onProfileSettingsClick()
    fun onChannelSettingsClick()
    fun onThemeClick()
    fun onAutoplayClick(isChecked: Boolean)
    fun onAboutClick()
    fun onRewindClick()
    fun onFeedbackClick()
    fun onReferencesClick()
    fun onSuccessLogout()
    fun onLogoutBottomClickEvent()
    fun onLogoutBottomPopupClickEvent()
    fun onCancelLogoutPopupClickEvent()
    fun onAgreementClick()
    fun onPrivacyPolicyClick()
    fun logCompanyHistoryClick()
    fun logLinkedDevicesClick()
}
