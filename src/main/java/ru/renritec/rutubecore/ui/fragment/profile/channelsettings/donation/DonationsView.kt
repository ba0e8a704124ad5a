/*
 * Declares the commands the donation presenter sends to its screen. By default only the latest
 * call of each command is kept and replayed to a re-attached view. The toast, the error dialog and
 * the saved-link command run once and are not replayed.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface DonationsView : MvpView {
    fun showLoader(show: Boolean)

    fun showSuggestions(suggestions: List<String>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorToast(message: String)

    fun setSaveButtonEnabled(enabled: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onLinkSaved()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(title: String?, message: String)
}
