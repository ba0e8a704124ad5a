/*
 * Lists the commands the presenter sends to the change-password screen. Each one uses
 * AddToEndStrategy, so every call is appended to the view state's command queue and replayed in
 * order to views that attach later.
 */
package ru.renritec.app.ui.fragment.auth.recovery.changepassword

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface ChangePasswordView : MvpView {

    @StateStrategyType(AddToEndStrategy::class)
    fun setLogin(login: String?)

    @StateStrategyType(AddToEndStrategy::class)
    fun showErrorDialog(text: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun showSuccessDialog(text: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun lockScreen()

    @StateStrategyType(AddToEndStrategy::class)
    fun unlockScreen()

    @StateStrategyType(AddToEndStrategy::class)
    fun closeScreen()

}
