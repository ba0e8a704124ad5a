/*
 * Runs the device-code login for TV. reloadCodeWithRepeat requests a login code; on success it
 * arms two main-thread timers, one that reloads the code when it expires and one that polls the
 * check request every 10 seconds. A successful check stores an AuthorizedUser in TvAuthManager,
 * stops all timers and requests, and then fetches the user info. The request-id fields and
 * authWithCodeAwaits are shared across these callbacks, and cancelTimersAndRequests resets all of
 * them.
 */
package ru.renritec.app.manager.authWithCode

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.renritec.app.manager.auth.TvAuthManager
import ru.renritec.app.model.AuthorizedUser
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.tv.check.RtTvCheckCodeRequest
import ru.renritec.rutubeapi.network.request.tv.check.RtTvCheckCodeResponse
import ru.renritec.rutubeapi.network.request.tv.code.RtTvLoginCodeRequest
import ru.renritec.rutubeapi.network.request.tv.code.RtTvLoginCodeResponse

class TvAuthWithCodeManager(
        private val networkExecutor: RtNetworkExecutor,
        val authManager: TvAuthManager) {

    /**
     * While this is null, code replies are ignored, and a reload timer that fires ends the wait
     * instead of requesting a new code.
     */
    private var listener: TvAuthWithCodeListener? = null
    private var reloadCodeDisposable: Disposable? = null
    private var checkDisposable: Disposable? = null
    /**
     * The ids of in-flight requests are non-null only while a reply is pending, so that
     * cancelTimersAndRequests can cancel them and the poll can skip overlapping checks.
     */
    private var codeRequestId: Long? = null
    private var checkRequestId: Long? = null

    /**
     * This flag is true from a successful code reply until login succeeds or the reload timer
     * fires with no listener; once it is false, the next poll tick cancels everything.
     */
    private var authWithCodeAwaits: Boolean = false

    /**
     * Sends one check for the device code. A null reply reports an error, success stores the user,
     * and a pending or invalid_grant reply keeps polling. Any other server reply reports a
     * decline, and no server reply is left to the next tick.
     */
    private fun executeCheckCode(response: RtTvLoginCodeResponse) {
        checkRequestId = networkExecutor.execute(RtTvCheckCodeRequest(
                response.code_json!!, "CLIENT_ID_PLACEHOLDER", "device_code")) { checkResponse: RtTvCheckCodeResponse? ->
            checkRequestId = null
            if (checkResponse == null) {
                listener?.onAuthCodeDeclinedOrAcceptError()
            } else {
                if (checkResponse.isAuthSuccess()) {
                    authWithCodeAwaits = false
                    // Polling and the reload timer stop before the user is stored, so no further
                    // check or reload can start.
                    cancelTimersAndRequests()
                    // The expiry is set 30 s early: an expires_in of 3600 gives now + 3,600,000 −
                    // 30,000 ms, and a missing value falls back to 86,400 s.
                    authManager.authorizedUser = (AuthorizedUser(null,
                            checkResponse.access_token!!, checkResponse.refresh_token,
                            false, System.currentTimeMillis() + (checkResponse.expires_in?.toLong()
                            ?: 86400) * 1000 - 30000))
                    listener?.onAuthCodeAccepted()
                    executeUpdateUserInfo()
                } else {
                    if (checkResponse.isStillPending()) {
                        // still waiting for accept, waiting again
                    } else {
                        if (checkResponse.serverResponded()) {
                            if (checkResponse.invalidGrant()) {
                                // still waiting for accept, waiting again
                            } else {
                                // invalid code, reload again
                                listener?.onAuthCodeDeclinedOrAcceptError()
                            }
                        } else {
                            // server error, something wrong, lets wait for a while
                        }
                    }
                }
            }
        }
    }

    /**
     * This replaces any earlier poll; interval emits its first tick after 10 seconds, so the first
     * check is not immediate.
     */
    private fun scheduleCheckCode(response: RtTvLoginCodeResponse) {
        checkDisposable?.dispose()
        checkDisposable = Observable
                .interval(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (checkRequestId == null) { // if previous code check is not ready yet then skip current attempt
                        executeCheckCode(response)
                    }
                    // This runs after the check starts, so a check started on this tick is
                    // cancelled too once the wait is over.
                    if (!authWithCodeAwaits) cancelTimersAndRequests()
                }) { throwable -> throwable.printStackTrace() }
    }

    private fun scheduleRefreshCode(expiresIn: Float?) {
        // The comparison is (expiresIn ?: 0f) > 1, so a null value or one of 1 or less schedules
        // no reload; a value of 600.7 is truncated to a 600-second timer.
        if (expiresIn ?: 0f > 1) {
            reloadCodeDisposable?.dispose()
            reloadCodeDisposable = Observable
                    .timer(expiresIn!!.toLong(), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // A new code is fetched only while someone listens; otherwise the flag
                        // drops and the next poll tick stops everything.
                        if (listener != null) {
                            reloadCodeWithRepeat() // repeat request with new code everytime
                        } else {
                            authWithCodeAwaits = false
                        }
                    })
        }
    }

    /**
     * Each handle is nulled after it is disposed or cancelled, so repeated calls have no further
     * effect.
     */
    fun cancelTimersAndRequests() {
        reloadCodeDisposable?.dispose()
        reloadCodeDisposable = null
        checkDisposable?.dispose()
        checkDisposable = null
        codeRequestId?.let { networkExecutor.cancelRequest(it) }
        codeRequestId = null
        checkRequestId?.let { networkExecutor.cancelRequest(it) }
        checkRequestId = null
    }

    /**
     * Pending code work is cancelled first, and without a stored user an update error is reported
     * with no request sent.
     */
    fun executeUpdateUserInfo() {
        cancelTimersAndRequests()
        authManager.authorizedUser?.let {
            authManager.updateUserInfo(it) { success, _ ->
                if (success) {
                    listener?.onSuccessUpdateUser()
                } else {
                    listener?.onErrorUpdateUser()
                }
            }
        } ?: kotlin.run {
            listener?.onErrorUpdateUser()
        }
    }

    fun setListener(codeAuthWithCodeListener: TvAuthWithCodeListener?) {
        listener = codeAuthWithCodeListener
    }

    /**
     * This is the entry point: it clears any earlier code, poll or check, then requests a new
     * code. When a listener is set, every reply reaches onCodeReloaded, null included, but timers
     * start only after a successful reply.
     */
    fun reloadCodeWithRepeat() {
        listener?.onCodeLoading()
        cancelTimersAndRequests()
        // The id is cleared when the reply arrives, so a later cancel skips a request that has
        // already finished.
        codeRequestId = networkExecutor
                .execute(RtTvLoginCodeRequest("androidtv", "CLIENT_ID_PLACEHOLDER")) { response: RtTvLoginCodeResponse? ->
                    codeRequestId = null
                    listener?.let { listener ->
                        listener.onCodeReloaded(response)
                        if (response != null) {
                            if (response.isSuccess()) {
                                authWithCodeAwaits = true
                                scheduleRefreshCode(response.expires_in)
                                scheduleCheckCode(response)
                            }
                        }
                    }
                }
    }

}
