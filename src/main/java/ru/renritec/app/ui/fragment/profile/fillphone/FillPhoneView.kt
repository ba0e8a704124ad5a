/*
 * Screen contract that the fill-phone presenter drives: error dialogs, success message, switching
 * between FillPhoneState steps, and closing with a FillPhoneResult.
 */
package ru.renritec.app.ui.fragment.profile.fillphone

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface FillPhoneView : MvpView {
    /**
     * Dialogs and the success message run once and are not replayed; the two unannotated methods
     * use the library's default strategy.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showErrorDialog(header: String? = null, text: String?)
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showSuccess(text: String)
    fun switchToState(newState: FillPhoneState)
    fun closeFragment(result: FillPhoneResult)
}
