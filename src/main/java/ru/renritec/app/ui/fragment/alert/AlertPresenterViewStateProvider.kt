/*
 * Gives the alert presenter a new AlertView$$State that holds its view commands.
 */
package ru.renritec.app.ui.fragment.alert

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `AlertPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `AlertView$$State`()
}
