/*
 * Gives Moxy a new UploadVideoView$$State as the view-state object behind UploadVideoPresenter's
 * viewState.
 */
package ru.renritec.rutubecore.ui.fragment.profile.uploadvideo

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `UploadVideoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `UploadVideoView$$State`()
    }
}
