/*
 * Supplies Moxy with view state for PhoneRemindPresenter, creating a fresh PhoneRemindView$$State
 * each time getViewState is called.
 */
package ru.renritec.app.ui.fragment.auth.phone.remind

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PhoneRemindPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PhoneRemindView$$State`()
    }
}
