/*
 * Supplies the view state for VideoDescriptionPresenter, returning a new
 * VideoDescriptionView$$State instance from each getViewState call.
 */
package ru.renritec.app.ui.fragment.video

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `VideoDescriptionPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `VideoDescriptionView$$State`()
    }

}
