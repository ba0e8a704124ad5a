/*
 * Supplies the presenter's view state: each call returns a new AuthView$$State, which records and
 * forwards commands sent to AuthView.
 */
package ru.renritec.app.ui.fragment.auth

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `AuthFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AuthView$$State`()
    }
}
