/*
 * Gives Moxy the view state for RewindSettingsPresenter, creating a new RewindSettingsView$$State
 * on every call.
 */
package ru.renritec.rutubecore.ui.fragment.profile.rewind

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `RewindSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `RewindSettingsView$$State`()
}
