/*
 * Supplies a new ChangePasswordView$$State on every getViewState call, for use as the presenter's
 * viewState.
 */
package ru.renritec.app.ui.fragment.auth.recovery.changepassword

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ChangePasswordPresenter$$ViewStateProvider`: ViewStateProvider() {
    public override fun getViewState(): MvpViewState<out MvpView> = `ChangePasswordView$$State`()
}
