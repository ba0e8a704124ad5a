/*
 * Commands the presenter sends to the register screen: login prefill, result dialogs and screen
 * locking.
 */
package ru.renritec.app.ui.fragment.register

import com.arellomobile.mvp.MvpView

interface RegisterView : MvpView {
    fun setLogin(login: String?)

    fun showErrorDialog(text: String)

    fun showSuccessDialog(text: String)

    fun lockScreen()

    fun unlockScreen()
}
