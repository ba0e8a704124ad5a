/*
 * Gives Moxy a new `PlayerView$$State` each time it asks for the PlayerPresenter view state.
 */
package ru.renritec.app.ui.fragment.player

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PlayerPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `PlayerView$$State`()
}
