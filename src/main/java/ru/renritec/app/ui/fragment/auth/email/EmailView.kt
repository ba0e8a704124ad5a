/*
 * Declares the calls the email presenter makes on its screen: login, dialogs, locking and closing.
 */
package ru.renritec.app.ui.fragment.auth.email

import com.arellomobile.mvp.MvpView

interface EmailView : MvpView {
    fun setLogin(login: String?)
    fun showErrorDialog(text: String)
    fun showSuccessDialog(text: String)
    fun lockScreen()
    fun unlockScreen()
    fun closeScreen()
}
