/*
 * Supplies Moxy with a fresh ProfileSettingsView$$State whenever ProfileSettingsPresenter needs a
 * view state to buffer commands for its view.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ProfileSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProfileSettingsView$$State`()
    }

}
