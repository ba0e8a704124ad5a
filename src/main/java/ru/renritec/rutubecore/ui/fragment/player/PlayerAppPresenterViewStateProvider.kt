/*
 * Each call to getViewState builds a new PlayerAppFragmentView$$State, so no view-state object is
 * shared between calls.
 */
package ru.renritec.rutubecore.ui.fragment.player

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PlayerAppPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PlayerAppFragmentView$$State`()
    }
}
