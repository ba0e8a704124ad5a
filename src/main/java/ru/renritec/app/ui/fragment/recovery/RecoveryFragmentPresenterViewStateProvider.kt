/*
 * Supplies a new RecoveryView$$State as the view state for RecoveryFragmentPresenter.
 */
package ru.renritec.app.ui.fragment.recovery

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `RecoveryFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RecoveryView$$State`()
    }
}
