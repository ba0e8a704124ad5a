/*
 * Lists the calls the settings presenter makes on its screen; openSecondsChoice is annotated
 * SkipStrategy, and SettingsView$$State queues the other calls with AddToEndStrategy.
 */
package ru.renritec.rutubecore.ui.fragment.settings

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface SettingsView : MvpView {
    fun closeFragment()

    @StateStrategyType(SkipStrategy::class)
    fun openSecondsChoice(currentSeconds: Int, variants: List<Int>)
    fun setForwardSeconds(seconds: Int)
    fun setRewindSeconds(seconds: Int)
    fun updateLoginState(loggedIn: Boolean)

}
