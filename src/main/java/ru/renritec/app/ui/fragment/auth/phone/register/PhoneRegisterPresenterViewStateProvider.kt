/*
 * Gives Moxy a new PhoneRegisterView state object that holds view commands for the presenter.
 */
package ru.renritec.app.ui.fragment.auth.phone.register

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PhoneRegisterPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PhoneRegisterView$$State`()
    }
}
