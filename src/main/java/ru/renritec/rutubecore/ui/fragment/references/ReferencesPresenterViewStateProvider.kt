/*
 * Gives Moxy the view state for ReferencesPresenter, creating a new ReferencesView$$State on every
 * call.
 */
package ru.renritec.rutubecore.ui.fragment.references

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ReferencesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ReferencesView$$State`()
}
