/*
 * Defines the profile tab view contract. Commands default to add-to-end-single replay, but
 * openProfile runs only once, so a reattached view does not reopen the profile.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profileTab

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ProfileTabView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openProfile()
}
