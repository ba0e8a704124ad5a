/*
 * Gives the Moxy presenter framework a new VideoDescriptionView$$State each time
 * VideoDescriptionPresenter asks for a view state.
 */
package ru.renritec.app.ui.fragment.video.description

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `VideoDescriptionPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `VideoDescriptionView$$State`()
    }
}
