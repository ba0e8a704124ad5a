/*
 * Lists the commands a presenter sends to the TV profile screen. They default to
 * AddToEndSingleStrategy, so the latest call of each is replayed to a view that attaches again.
 */
package ru.renritec.app.ui.fragment.profile

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

@StateStrategyType(AddToEndSingleStrategy::class)
interface TvProfileView : MvpView {

    fun setUsername(username: String)
    fun setAvatarUrl(url: String)
    fun switchTo(state: ViewSwitcherState)

    /**
     * Navigation events run once and are not replayed after the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onLogout()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToLinkLogin()

}
