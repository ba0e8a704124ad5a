/*
 * Base presenter for a TV login that uses an activation code. The code manager calls back into it,
 * and it switches the view between data, loading and error states and shows the activation URL and
 * code. When the user update succeeds, it goes either to the profile or back. Two flags are shared
 * across these steps: isLoginInProcess is set when the code is accepted and cleared on exit or
 * success, and areJustUpdatingUserInfo decides the success route and whether exiting clears
 * credentials. Subclasses supply the managers and the view and handle update errors.
 */
package ru.renritec.app.ui.fragment.auth.base

import android.util.Log
import com.arellomobile.mvp.MvpPresenter
import ru.renritec.app.manager.auth.TvAuthManager
import ru.renritec.app.manager.authWithCode.TvAuthWithCodeListener
import ru.renritec.app.manager.authWithCode.TvAuthWithCodeManager
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.tv.code.RtTvLoginCodeResponse

abstract class LinkLoginUpdateUserInfoPresenter<V: LinkLoginUpdateUserInfoView> : MvpPresenter<V>(),
        TvAuthWithCodeListener {

	/**
	 * While true, pressing back shows the in-process state instead of leaving the screen.
	 */
	protected var isLoginInProcess = false
	/**
	 * When true, exiting keeps the stored credentials and a successful update goes back instead of
	 * opening the profile.
	 */
	protected var areJustUpdatingUserInfo = false

	abstract var networkExecutor: RtNetworkExecutor
	abstract var authWithCodeManager: TvAuthWithCodeManager
	abstract var authManager: TvAuthManager
	abstract val view: V

	private val TAG by lazy { LinkLoginUpdateUserInfoPresenter::class.java.simpleName }

	fun callForUserInfo() {
		viewState.switchTo(LOGIN_PROCESS_STATE.DATA)
		viewState.updateUserInfoIndicator(true)
		authWithCodeManager.executeUpdateUserInfo()
	}

	/**
	 * Always returns true, so the back press counts as handled in both branches.
	 */
	fun checkBackPressed(): Boolean {
		if (isLoginInProcess) {
			viewState.switchTo(LOGIN_PROCESS_STATE.LOGIN_IN_PROCESS)
		} else {
			authWithCodeManager.cancelTimersAndRequests()
			clearInterimCredentials()
			viewState.goBack()
			isLoginInProcess = false
		}
		return true
	}

	protected fun clearInterimCredentials() {
		try {
			authManager.logout()
		} catch (e: Exception) {
			Log.e(TAG, e.message ?: e.toString())
		} finally {
			// The user is cleared in finally, so it is dropped even when logout throws.
			authManager.authorizedUser = (null)
		}
	}

	fun exitWhenInProgress() {
		authManager.cancelUserInfo()
		authWithCodeManager.cancelTimersAndRequests()
		if (!areJustUpdatingUserInfo){
			clearInterimCredentials()
		}
		viewState.goBack()
		isLoginInProcess = false
	}

	override fun onCodeLoading() {
		// no action
	}

	override fun onCodeReloaded(response: RtTvLoginCodeResponse?) {
		// A null or failed response shows the start error state instead of a code.
		if (response != null && response.isSuccess()) {
			viewState.switchTo(LOGIN_PROCESS_STATE.DATA)
			viewState.updateUserInfoIndicator(false)
			viewState.setActivationUrl(response.activation_url)
			viewState.setActivationCode(response.user_code)
		} else {
			viewState.switchTo(LOGIN_PROCESS_STATE.ERROR_ON_START)
		}
	}

	override fun onAuthCodeAccepted() {
		isLoginInProcess = true
		viewState.switchTo(LOGIN_PROCESS_STATE.LOADING)
	}

	/**
	 * A declined code, or an error while accepting it, fetches a new code through the same path as
	 * updateCode.
	 */
	override fun onAuthCodeDeclinedOrAcceptError() {
		reloadCode()
	}

	abstract override fun onErrorUpdateUser()

	override fun onSuccessUpdateUser() {
		if (areJustUpdatingUserInfo) {
			viewState.goBack()
		} else {
			viewState.goToProfile()
		}
		isLoginInProcess = false
	}

	protected fun reloadCode() {
		viewState.onCodeReloading()
		authWithCodeManager.reloadCodeWithRepeat()
	}

	fun updateCode() {
		reloadCode()
	}
}
