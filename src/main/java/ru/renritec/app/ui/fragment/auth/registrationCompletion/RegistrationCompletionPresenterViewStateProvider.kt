/*
 * Supplies the presenter's view state: each getViewState call returns a new
 * RegistrationCompletionView$$State, which buffers commands for the attached views.
 */
package ru.renritec.app.ui.fragment.auth.registrationCompletion

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `RegistrationCompletionPresenter$$ViewStateProvider`  : ViewStateProvider() {
	override fun getViewState() : MvpViewState<out MvpView> { return `RegistrationCompletionView$$State`() }
	
}
