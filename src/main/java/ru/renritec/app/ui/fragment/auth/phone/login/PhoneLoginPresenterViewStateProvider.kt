/*
 * Supplies a new PhoneLoginView$$State as the view state each time one is requested for
 * PhoneLoginPresenter.
 */
package ru.renritec.app.ui.fragment.auth.phone.login

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PhoneLoginPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PhoneLoginView$$State`()
    }
}
