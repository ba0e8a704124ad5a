/*
 * Declares the commands the presenter sends to the recovery screen: error dialogs, loading and
 * data switching, closing, and moving on with the entered email.
 */
package ru.renritec.app.ui.fragment.auth.passmediarestore

import com.arellomobile.mvp.MvpView
import ru.renritec.app.ui.fragment.auth.Login
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

interface PassMediaRestorePasswordView : MvpView {

    fun showErrorDialog(string: String)

    fun switchToState(state: ViewSwitcherState)

    fun closeFragment(toPrefFragment: Boolean)

    fun go2Next(email: Login)

}
