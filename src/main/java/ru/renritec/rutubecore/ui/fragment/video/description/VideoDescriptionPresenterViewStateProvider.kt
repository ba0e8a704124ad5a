/*
 * Provides the Moxy view state for VideoDescriptionPresenter, creating a new
 * VideoDescriptionView$$State on each getViewState call.
 */
package ru.renritec.rutubecore.ui.fragment.video.description

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `VideoDescriptionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?> {
        return `VideoDescriptionView$$State`()
    }
}
