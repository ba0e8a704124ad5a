/*
 * Supplies the settings presenter's view state; each getViewState call returns a new
 * SettingsView$$State that buffers commands for SettingsView.
 */
package ru.renritec.rutubecore.ui.fragment.settings

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `SettingsFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SettingsView$$State`()
    }
}
