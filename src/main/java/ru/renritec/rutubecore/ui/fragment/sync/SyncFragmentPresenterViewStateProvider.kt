/*
 * Gives Moxy the generated SyncView state object that the presenter uses as its viewState.
 */
package ru.renritec.rutubecore.ui.fragment.sync

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `SyncFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SyncView$$State`()
    }
}
