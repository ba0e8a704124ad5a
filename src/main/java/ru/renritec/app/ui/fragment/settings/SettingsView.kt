/*
 * Lists the commands the settings presenter sends to its screen. Every command except
 * `openSecondsChoice` is given `AddToEndStrategy` by `SettingsViewState`.
 */
package ru.renritec.app.ui.fragment.settings

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface SettingsView : MvpView {


    fun setForwardSeconds(seconds: Int)
    fun setRewindSeconds(seconds: Int)
    /**
     * With `SkipStrategy` the dialog is never queued, so a view that attaches later does not
     * reopen it.
     */
    @StateStrategyType(SkipStrategy::class)
    fun openSecondsChoice(currentSeconds: Int, variants: List<Int>)

    fun updateLoginState(loggedIn: Boolean)
    fun closeFragment()
}
