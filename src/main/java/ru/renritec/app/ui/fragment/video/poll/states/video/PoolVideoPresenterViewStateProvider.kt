/*
 * Supplies the PoolVideoView$$State instance that serves as the view state of PoolVideoPresenter.
 */
package ru.renritec.app.ui.fragment.video.poll.states.video

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PoolVideoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PoolVideoView$$State`()
    }
}
