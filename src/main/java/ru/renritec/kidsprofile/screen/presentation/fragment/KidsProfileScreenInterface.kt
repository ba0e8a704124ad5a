/*
 * Callbacks a kids profile screen host implements to open the change, creation, settings and watch
 * history screens and to show error notifications.
 */
package ru.renritec.kidsprofile.screen.presentation.fragment

import ru.renritec.kidsprofile.changescreen.presentation.fragment.KidsProfileChangeDestination

interface KidsProfileScreenInterface {
    fun onChangeProfileClicked()
    fun onCreateProfileClicked()
    fun onKidsWatchHistoryClicked(isKidsHistory: Boolean)
    fun onOpenProfileChangeScreen(destination: KidsProfileChangeDestination)
    fun onOpenProfileSettingsScreen()
    /**
     * The message is nullable, so implementations must handle a null value.
     */
    fun onNeedToShowErrorNotification(errorMessage: String?)
}
