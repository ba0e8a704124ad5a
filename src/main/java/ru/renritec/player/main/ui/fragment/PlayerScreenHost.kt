package ru.renritec.player.main.ui.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import modalwindow.ModalWindow

/**
 * The activity that hosts the player screens, written from its callers: the shorts player fragment
 * asks it to close the player on back, the mobile root activity implements it (the members it
 * overrides).
 */
interface PlayerScreenHost {

    /** Hides the player if it is shown; true when it was. */
    fun closePlayer(): Boolean

    /** Whether the player screen is visible to the user. */
    fun isVisible(): Flow<Boolean>

    fun onExitFullScreen()

    /** Whether the player is shown minimized; null until known. */
    fun isPlayerInMiniMode(): StateFlow<Boolean?>

    fun onFullscreenClick()

    /** A modal window over the player was shown (isDisplaying) or hidden. */
    fun onIsModalWindowDisplayingChanged(isDisplaying: Boolean, modal: ModalWindow)
}
