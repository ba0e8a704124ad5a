package ru.renritec.rutubecore.ui.fragment.tabs

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the view state that holds TabsView commands while no view is attached.
 */
class `TabsFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `TabsView$$State`()
}
