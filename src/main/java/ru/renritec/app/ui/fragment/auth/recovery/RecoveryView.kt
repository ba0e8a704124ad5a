/*
 * Defines the calls the recovery presenter makes on its screen; each one reaches the screen
 * through RecoveryView$$State.
 */
package ru.renritec.app.ui.fragment.auth.recovery

import com.arellomobile.mvp.MvpView

// ru.renritec.app.ui.fragment.auth.recovery.RecoveryView
interface RecoveryView : MvpView {
    fun setLogin(login: String?)

    fun showErrorDialog(text: String)

    fun lockScreen()

    fun unlockScreen()

    fun closeScreen()
}
