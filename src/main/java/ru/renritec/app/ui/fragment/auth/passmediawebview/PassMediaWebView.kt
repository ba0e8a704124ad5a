/*
 * Commands the web sign-in presenter sends to its screen: load a page, switch between the loading,
 * data and error panels, show a toast, and close. Each command runs once on a view and is not
 * replayed.
 */
package ru.renritec.app.ui.fragment.auth.passmediawebview

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

@StateStrategyType(OneExecutionStateStrategy::class)
interface PassMediaWebView : MvpView {

    fun loadUrl(url: String)

    fun switchTo(state: ViewSwitcherState)

    fun showToast(string: String)

    fun closeFragment(backToLoginFragment: Boolean)
}
