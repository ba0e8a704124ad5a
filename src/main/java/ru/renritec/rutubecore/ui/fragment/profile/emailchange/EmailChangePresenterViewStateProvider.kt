/*
 * Gives Moxy the view state for `EmailChangePresenter`: a new `EmailChangeView$$State` on each
 * call, which records view commands and replays them.
 */
package ru.renritec.rutubecore.ui.fragment.profile.emailchange

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/** @see EmailChangePresenter */
class `EmailChangePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?> {
        return `EmailChangeView$$State`()
    }
}
