/*
 * Declares callbacks for the parental control screen's buttons and links, plus the auto-login
 * switch, whose new state arrives as isChecked.
 */
package ru.renritec.kidsparentalcontrol.analytics

interface ParentalControlScreenEventHandler {
    fun onCloseButtonClicked()
    fun onEditAccessCodeClicked()
    fun onDeleteAccessCodeClicked()
    fun onAddAccessCodeClicked()
    fun onLoginWithLastSelectedProfileSwitchChanged(isChecked: Boolean)
    fun onAddChildProfileClicked()
    fun onChildProfileClicked()
    fun onExitProfileClicked()
    fun onEnterProfileClicked()
    fun onFeedbackClicked()
    fun onPersonalAgreementClicked()
    fun onUserAgreementClicked()
    fun onPrivacyPolicyClicked()
}
