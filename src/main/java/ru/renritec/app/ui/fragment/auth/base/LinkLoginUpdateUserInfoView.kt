/*
 * Screen contract for the code login flow. The navigation and reload commands run once per call,
 * while the other methods use the library's default strategy.
 */
package ru.renritec.app.ui.fragment.auth.base

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface LinkLoginUpdateUserInfoView: MvpView {

	fun switchTo(state: LOGIN_PROCESS_STATE)

	fun updateUserInfoIndicator(visible: Boolean)

	fun setActivationUrl(url: String?)

	fun setActivationCode(userCode: String?)

	/**
	 * This method has an empty default body, so views that show no reload feedback can leave it
	 * out.
	 */
	@StateStrategyType(value = OneExecutionStateStrategy::class)
	fun onCodeReloading()
	{
		// no action
	}

	@StateStrategyType(value = OneExecutionStateStrategy::class)
	fun goBack()

	@StateStrategyType(value = OneExecutionStateStrategy::class)
	fun goToProfile()

	@StateStrategyType(value = OneExecutionStateStrategy::class)
	fun goToLinkLogin()
}
