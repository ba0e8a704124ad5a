/*
 * Supplies the presenter's view state by returning a new EmailView$$State on each getViewState
 * call.
 */
package ru.renritec.app.ui.fragment.auth.email

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `EmailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `EmailView$$State`()
    }
}
