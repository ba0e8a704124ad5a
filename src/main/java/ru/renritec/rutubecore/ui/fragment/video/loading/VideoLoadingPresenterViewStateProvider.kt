/*
 * Supplies Moxy with a new VideoLoadingView$$State whenever the presenter's view state is
 * requested.
 */
package ru.renritec.rutubecore.ui.fragment.video.loading

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `VideoLoadingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `VideoLoadingView$$State`()
    }
}
