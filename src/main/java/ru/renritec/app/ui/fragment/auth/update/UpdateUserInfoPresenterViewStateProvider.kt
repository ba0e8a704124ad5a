/*
 * Supplies Moxy with a new UpdateUserInfoView$$State whenever UpdateUserInfoPresenter needs its
 * view state.
 */
package ru.renritec.app.ui.fragment.auth.update

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `UpdateUserInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `UpdateUserInfoView$$State`()
    }
}
