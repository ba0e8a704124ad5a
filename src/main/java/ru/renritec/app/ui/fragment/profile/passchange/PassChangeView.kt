/*
 * Declares the commands the password-change presenter sends to its screen. Methods without
 * @StateStrategyType get the default strategy, which the state class sets to AddToEndStrategy; the
 * three one-shot messages are annotated OneExecutionStateStrategy.
 */
package ru.renritec.app.ui.fragment.profile.passchange

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface PassChangeView : MvpView {

    fun lockScreen()

    fun unlockScreen()

    /**
     * The header defaults to null, so callers may pass only the text, as the presenter does for
     * server and fallback errors.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(header: String? = null, text: String)

    fun clearFields()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorToast(text: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSuccessSnackBar(text: String)
}
