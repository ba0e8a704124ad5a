/*
 * Gives Moxy a new LinkLoginView$$State each time LinkLoginPresenter needs a view state.
 */
package ru.renritec.app.ui.fragment.auth.link

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `LinkLoginPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `LinkLoginView$$State`()
    }
}
