package ru.ralveto.sdk.kfp

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import com.misavel.prevention.mobile.kit.KfpMobileKit
import com.misavel.prevention.mobile.kit.KfpService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/*
 * This class is purposed to fetch device tag of Anti-fraud module.
 */

internal object AntiFraudWrapper {

	var useOldApi: Boolean = false

	/**
	 * While useOldApi is true, reads return NOT_SET whatever was collected.
	 */
	var deviceTag: String = ""
		get() = if (useOldApi) NOT_SET else field
		private set

	fun activate(callback: (Boolean, Throwable?) -> Unit) {
		// Reset first so that a tag from an earlier activation is not reported while a new one is
		// fetched.
		deviceTag = NOT_SET

		// An already active kit skips tag collection, so deviceTag stays NOT_SET.
		if (KfpMobileKit.isActivated) {
			callback(true, null)
			return
		}

		// If activate throws, the exception is swallowed and callback is never called.
		try {
			KfpMobileKit.activate { kfpService ->
				kfpService.libraryVersion
				deviceTagCollecting(kfpService)

				// Runs before the IO coroutine finishes, so deviceTag may still read NOT_SET here.
				callback(true, null)
			}
		} catch (e: Exception) {
			// Activation failures are ignored
		}
	}

	fun deactivate(callback: (Boolean, Throwable?) -> Unit) {
		KfpMobileKit.deactivate()
		// Empty marks deactivated, which differs from NOT_SET (activation pending).
		deviceTag = ""

		callback(true, null)
	}

	/**
	 * Returns the current version of the native library as a string
	 *
	 * @return in case of success  -- string representing the current version of the native library.
	 * in case of error -- "not-initialized"
	 *
	 */
	fun getLibraryVersion(): String = KfpMobileKit.kfpServiceInstance?.getLibraryVersion() ?: NOT_SET

	fun onActivityCreated(activity: Activity) {
		if (KfpMobileKit.isActivated) {
			KfpMobileKit.kfpServiceInstance?.analyzeEnvironment()
			return
		}

		(activity as? LifecycleOwner)?.run {
			// Before activation, analysis waits until the activity reaches at least CREATED.
			lifecycleScope.launch {
				whenCreated { KfpMobileKit.kfpServiceInstance?.analyzeEnvironment() }
			}
		}
	}

	/**
	 * Send information about an user id value that is used to log in
	 */
	fun sendLogin(userId: String) {
		// Calls made before activation are dropped, not queued.
		if (KfpMobileKit.isActivated) {
			KfpMobileKit.kfpServiceInstance?.sendLogin(userId)
		}
	}

	/**
	 * Send information about a logout
	 */
	fun sendLogout() {
		if (KfpMobileKit.isActivated) {
			KfpMobileKit.kfpServiceInstance?.sendLogout()
		}
	}

	// Private
	private fun deviceTagCollecting(kfpService: KfpService) {
		CoroutineScope(Dispatchers.IO).launch {
			deviceTag = kfpService.getDeviceTag().first()
		}
	}

	private const val NOT_SET = "not-initialized"

	const val TAG = "AntiFraudWrapper"
}
