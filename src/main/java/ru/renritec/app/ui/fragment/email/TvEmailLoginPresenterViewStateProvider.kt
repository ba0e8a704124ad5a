/*
 * Supplies Moxy with a new TvEmailLoginView$$State as the view state for TvEmailLoginPresenter.
 */
package ru.renritec.app.ui.fragment.email

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `TvEmailLoginPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `TvEmailLoginView$$State`()
    }

}
