/*
 * Gives the MVP library a new `SettingsViewState` each time it asks for this presenter's view
 * state.
 */
package ru.renritec.app.ui.fragment.settings

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class SettingsFragmentPresenterViewStateProvider : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return SettingsViewState()
    }

}
