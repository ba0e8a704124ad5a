/*
 * Supplies a new PlayerFragmentView$$State each time, as the view state that records and replays
 * commands for the presenter's views.
 */
package ru.renritec.app.ui.fragment.player

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `PlayerFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PlayerFragmentView$$State`()
    }
}
