/*
 * Gives the presenter its view state: each call creates a new TvProfileView$$State object.
 */
package ru.renritec.app.ui.fragment.profile

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `TvProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `TvProfileView$$State`()
    }
}
