/*
 * Supplies the presenter's view state, a fresh LinkLoginViewOld$$State that records view commands
 * and relays them to attached views.
 */
package ru.renritec.app.ui.fragment.auth.linkold

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `LinkLoginPresenterOld$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `LinkLoginViewOld$$State`()
}
