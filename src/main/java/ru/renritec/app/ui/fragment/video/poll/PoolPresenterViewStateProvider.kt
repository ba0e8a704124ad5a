package ru.renritec.app.ui.fragment.video.poll

import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/*
* Provides the view state for PoolPresenter
*/
@Suppress("unused")
class `PoolPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each presenter gets a fresh view state that records view commands for later replay.
     */
    override fun getViewState(): MvpViewState<*> {
        return `PoolView$$State`()
    }
}
