/*
 * Creates a new ExitView$$State on each call to serve as ExitPresenter's view state.
 */
package ru.renritec.app.ui.fragment.exit

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ExitPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ExitView$$State`()
}
