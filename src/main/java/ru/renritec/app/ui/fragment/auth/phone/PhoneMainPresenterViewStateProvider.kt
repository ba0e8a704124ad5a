/*
 * Supplies the presenter's view state by returning a new PhoneMainView$$State object on each call.
 */
package ru.renritec.app.ui.fragment.auth.phone

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `PhoneMainPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PhoneMainView$$State`()
    }

}
