/*
 * Lists the actions a host of the parental control screen must handle; only onKidProfileClicked
 * carries data, the selected ChildProfile.
 */
package ru.renritec.kidsparentalcontrol.presentation.fragment

import ru.renritec.kidsprofile.api.data.model.ChildProfile

interface ParentalControlInterface {
    fun onCloseClicked()
    fun onLoginClicked()
    fun onLogoutClicked()

    fun onEditPincodeClicked()
    fun onDeletePincodeClicked()

    fun onParentalOnboardingClicked()
    fun onOpenDebugPanelClicked()

    fun onAddKidsProfileClicked()
    fun onKidProfileClicked(childProfile: ChildProfile)

    fun personalDataClicked()
    fun userAgreementClicked()
    fun confidentialClicked()
    fun feedbackClicked()
}
