/*
 * Supplies the presenter's view state: each getViewState call builds a new VideoLoadingView$$State
 * that buffers view commands.
 */
package ru.renritec.app.ui.fragment.video.loading

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `VideoLoadingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `VideoLoadingView$$State`()
}
