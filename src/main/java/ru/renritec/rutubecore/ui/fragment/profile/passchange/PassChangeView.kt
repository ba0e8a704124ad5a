/*
 * Declares the screen's commands. By default each keeps only its latest call for replay to a
 * reattached view. The one-shot commands run once and are not replayed, so old messages never
 * reappear.
 */
package ru.renritec.rutubecore.ui.fragment.profile.passchange

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface PassChangeView : MvpView {

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun clearFields()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showSnackbar(text: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showError(text: String)

    fun showLoader(isVisible: Boolean)

    fun onSubmitButtonStateChanged(isEnabled: Boolean)
}
