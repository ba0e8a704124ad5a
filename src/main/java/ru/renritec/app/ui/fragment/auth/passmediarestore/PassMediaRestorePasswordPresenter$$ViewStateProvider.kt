/*
 * Creates a new PassMediaRestorePasswordView$$State on every call to serve as the presenter's view
 * state.
 */
package ru.renritec.app.ui.fragment.auth.passmediarestore

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PassMediaRestorePasswordPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView>? = `PassMediaRestorePasswordView$$State`()

}
