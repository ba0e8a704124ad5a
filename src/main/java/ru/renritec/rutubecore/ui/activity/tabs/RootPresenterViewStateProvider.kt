package ru.renritec.rutubecore.ui.activity.tabs

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the view state that holds RootView commands while no view is attached.
 */
class `RootPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `RootView$$State`()
}
