/*
 * Supplies the presenter's view-state holder, so every PassChangeView command the presenter issues
 * goes through a PassChangeView$$State instance.
 */
package ru.renritec.app.ui.fragment.profile.passchange

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PassChangePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PassChangeView$$State`()
    }
}
