/*
 * Supplies the presenter's view state, returning a new RecoveryEmailView$$State on every call.
 */
package ru.renritec.app.ui.fragment.auth.recovery.secondStep

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `RecoveryEmailSecondStepPresenter$$ViewStateProvider` : ViewStateProvider() {
	override fun getViewState(): MvpViewState<out MvpView> {
		return `RecoveryEmailView$$State`()
	}
}
