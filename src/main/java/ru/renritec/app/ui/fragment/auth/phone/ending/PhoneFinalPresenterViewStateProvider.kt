/*
 * Gives the MVP library the view state for PhoneFinalPresenter, a new PhoneFinalView$$State on
 * each call.
 */
package ru.renritec.app.ui.fragment.auth.phone.ending

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `PhoneFinalPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `PhoneFinalView$$State`()
}
