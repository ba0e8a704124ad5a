/*
 * Supplies the view-state object that caches and replays this presenter's commands to its view.
 */
package ru.renritec.rutubecore.ui.fragment.profile.passchange

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PassChangePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PassChangeView$$State`()
}
