/*
 * Declares the commands an email-change screen accepts from its presenter. Each command carries a
 * Moxy state strategy that decides whether it is replayed when a view reattaches, and the loader
 * and save button keep only their latest call by default.
 */
package ru.renritec.rutubecore.ui.fragment.profile.emailchange

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface EmailChangeView : MvpView {

    /**
     * The skip strategy never queues this, so a view that is detached at the time of the call
     * misses it.
     */
    @StateStrategyType(SkipStrategy::class)
    fun finish()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setOldEmail(email: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSnackbar(text: String)

    fun showLoader(isVisible: Boolean)

    fun setSaveButtonEnabled(enabled: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setNewEmailError(showError: Boolean)
}
