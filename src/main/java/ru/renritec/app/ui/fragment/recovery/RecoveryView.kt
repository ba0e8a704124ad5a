/*
 * Lists the calls the recovery presenter makes on its screen: login prefill, dialogs and input
 * locking.
 */
package ru.renritec.app.ui.fragment.recovery

import com.arellomobile.mvp.MvpView

interface RecoveryView : MvpView {
    fun setLogin(login: String?)
    fun showErrorDialog(text: String)
    fun showSuccessDialog(text: String)
    fun lockScreen()
    fun unlockScreen()
}
