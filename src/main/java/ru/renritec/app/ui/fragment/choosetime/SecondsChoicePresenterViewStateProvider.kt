/*
 * Gives Moxy a new SecondsChoiceViewState each time a view state is requested for this presenter.
 */
package ru.renritec.app.ui.fragment.choosetime

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class SecondsChoicePresenterViewStateProvider : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return SecondsChoiceViewState()
    }
}
