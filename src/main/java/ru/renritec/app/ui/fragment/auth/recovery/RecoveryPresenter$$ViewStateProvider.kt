/*
 * Supplies Moxy with a new RecoveryView$$State on each request, so the recovery presenter's view
 * calls are recorded and replayed through it.
 */
package ru.renritec.app.ui.fragment.auth.recovery

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

// Looked up by name by Moxy
open class `RecoveryPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `RecoveryView$$State`()
    }
}
