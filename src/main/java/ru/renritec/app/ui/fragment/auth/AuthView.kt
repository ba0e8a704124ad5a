/*
 * Declares the screen operations the presenter drives: filling credentials, showing dialogs or a
 * toast, and locking input.
 */
package ru.renritec.app.ui.fragment.auth

import com.arellomobile.mvp.MvpView

interface AuthView : MvpView {
    fun setLogin(login: String?)
    fun setPassword(password: String?)
    fun showErrorDialog(text: String)
    fun showSuccessDialog(text: String)
    fun showSuccessToast(text: String)
    fun lockScreen()
    fun unlockScreen()
}
