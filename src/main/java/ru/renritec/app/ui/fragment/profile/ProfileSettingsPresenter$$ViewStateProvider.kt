/*
 * Supplies the Moxy view state for ProfileSettingsPresenter, returning a new
 * ProfileSettingsView$$State on each call.
 */
package ru.renritec.app.ui.fragment.profile

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ProfileSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProfileSettingsView$$State`()
    }
}
