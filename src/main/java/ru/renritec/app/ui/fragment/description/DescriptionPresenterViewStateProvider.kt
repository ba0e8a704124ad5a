/*
 * Supplies a new DescriptionView$$State as the view state behind DescriptionPresenter's viewState.
 */
package ru.renritec.app.ui.fragment.description

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `DescriptionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DescriptionView$$State`()
    }
}
