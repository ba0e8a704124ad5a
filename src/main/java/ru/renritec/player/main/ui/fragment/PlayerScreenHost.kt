package ru.renritec.player.main.ui.fragment

/**
 * The activity that hosts the player screens, written from its callers: the shorts player fragment
 * asks it to close the player on back, the mobile root activity implements it.
 */
interface PlayerScreenHost {

    /** Hides the player if it is shown; true when it was. */
    fun closePlayer(): Boolean
}
