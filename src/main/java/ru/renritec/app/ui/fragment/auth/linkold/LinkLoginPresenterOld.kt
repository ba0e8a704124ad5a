/*
 * Drives a device-code sign-in screen. It requests an activation URL and code, shows them, and
 * polls every 10 seconds until the code is confirmed, then loads the user's info and navigates
 * away. If a user is already authorized when the presenter is created, the code step is skipped
 * and only the user info is refreshed. Four fields track the in-flight requests and Rx
 * subscriptions, and cancelTimersAndRequests clears them before each new code load and before the
 * user-info step. Two flags, areJustUpdatingUserInfo and isLoginInProcess, decide what back and
 * exit do.
 */
package ru.renritec.app.ui.fragment.auth.linkold

import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.renritec.app.RtApp
import ru.renritec.app.manager.auth.TvAuthManager
import ru.renritec.app.model.AuthorizedUser
import ru.renritec.app.ui.fragment.auth.base.LOGIN_PROCESS_STATE
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.tv.check.RtTvCheckCodeRequest
import ru.renritec.rutubeapi.network.request.tv.code.RtTvLoginCodeRequest

@Deprecated("will be deleted")
@InjectViewState
class LinkLoginPresenterOld : MvpPresenter<LinkLoginViewOld>() {

    private val CLIENT_ID = "androidtv"

    private val CLIENT_SECRET = "YOUR_CLIENT_SECRET"

    /**
     * Seconds between code-check polls; the first poll happens one interval after the code is
     * shown.
     */
    private val INTERVAL_DEFAULT: Long = 10
    /**
     * Token lifetime in seconds used when the check response gives none; with the 30 s margin this
     * yields an expiry of now + 86,370,000 ms.
     */
    private val EXPIRES_IN_DEFAULT: Long = 86400

    private val TAG by lazy { LinkLoginPresenterOld::class.java.simpleName }

    @Inject internal lateinit var authManager: TvAuthManager
    @Inject internal lateinit var networkExecutor: RtNetworkExecutor

    /**
     * Ids of the outstanding code and check requests; null means none is in flight, which both the
     * cancel path and the poll guard rely on.
     */
    private var codeRequestId: Long? = null
    private var checkRequestId: Long? = null

    /**
     * Subscriptions for the code-expiry timer and the poll loop; they are disposed and nulled
     * together in cancelTimersAndRequests.
     */
    private var expireDisposable: Disposable? = null
    private var checkDisposable: Disposable? = null

    /**
     * True when the screen opened with an existing user. Success then goes back rather than to the
     * profile, and exiting keeps the stored credentials.
     */
    private var areJustUpdatingUserInfo: Boolean = false
    /**
     * Set once a token exists and user info is loading; while true, back shows the
     * LOGIN_IN_PROCESS state instead of leaving. It stays true after a user-info failure.
     */
    private var isLoginInProcess: Boolean = false

    init {
        // Injection must run first because authManager and networkExecutor are read right after.
        RtApp.component.inject(this)
        // Both checks must hold to skip the code flow; otherwise a fresh code is requested.
        if (authManager.isAuthorized() && authManager.authorizedUser != null) {
            cancelTimersAndRequests()
            viewState.switchTo(LOGIN_PROCESS_STATE.LOADING)
            areJustUpdatingUserInfo = true
            isLoginInProcess = true
            callForUserInfo()
        } else {
            reloadCode()
        }
    }

    //region Lifecycle
    private fun cancelTimersAndRequests() {
        codeRequestId?.let {
            networkExecutor.cancelRequest(it)
        }
        codeRequestId = null
        checkRequestId?.let {
            networkExecutor.cancelRequest(it)
        }
        checkRequestId = null

        expireDisposable?.dispose()
        expireDisposable = null
        checkDisposable?.dispose()
        checkDisposable = null
    }

    /**
     * Without this the interval subscription would keep polling after the presenter is destroyed.
     */
    override fun onDestroy() {
        cancelTimersAndRequests()
    }
    //endregion

    //region Activation
    private fun clearInterimCredentials() {
        // logout may throw; the error is only logged, and finally clears the stored user either
        // way.
        try {
            authManager.logout()
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: e.toString())
        } finally {
            authManager.authorizedUser = null
        }
    }

    private fun reloadCode() {
        // Clears the previous code's timer and poll loop first, since reloadCode is also
        // re-entered from those same callbacks.
        cancelTimersAndRequests()
        viewState.switchTo(LOGIN_PROCESS_STATE.LOADING)

        codeRequestId =
            networkExecutor.execute(RtTvLoginCodeRequest(CLIENT_ID, CLIENT_SECRET),
                { response ->
                    codeRequestId = null
                    // On a null or unsuccessful response the ERROR_ON_START state is shown and no
                    // timer or polling starts.
                    if (response != null && response.isSuccess()) {
                        viewState.switchTo(LOGIN_PROCESS_STATE.DATA)
                        viewState.updateUserInfoIndicator(false)

                        viewState.setActivationUrl(response.activation_url)
                        viewState.setActivationCode(response.user_code)

                        // The expiry timer starts only for lifetimes above 1 s; e.g. expires_in
                        // 600 schedules reloadCode after 600 s, while 0 or null leaves the code
                        // shown and polling with no refresh.
                        if ((response.expires_in ?: 0f) > 1f) {
                            expireDisposable = Observable
                                .timer(response.expires_in?.toLong()!!, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { reloadCode() }
                        }

                        // Ticks are observed on the main thread every INTERVAL_DEFAULT seconds; a
                        // stream error is only printed.
                        checkDisposable = Observable
                            .interval(INTERVAL_DEFAULT, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // Skips a tick while the previous check is still in flight, so
                                // checks never overlap; checkRequestId is nulled when its callback
                                // runs.
                                if (checkRequestId == null) {
                                    checkRequestId =
                                        networkExecutor.execute(RtTvCheckCodeRequest(
                                            response.code_json!!, CLIENT_SECRET, "device_code"),
                                            { checkResponse ->
                                                checkRequestId = null
                                                // Example: expires_in 3600 gives an expiry of now +
                                                // 3,570,000 ms. After the user is stored, polling
                                                // stops and user info is fetched.
                                                if (checkResponse != null && checkResponse.isAuthSuccess()) {
                                                    // the token is treated as expired 30 seconds early
                                                    authManager.authorizedUser =
                                                            AuthorizedUser(null,
                                                                checkResponse.access_token!!,
                                                                checkResponse.refresh_token,
                                                                false,
                                                                System.currentTimeMillis() + (
                                                                    checkResponse.expires_in?.toLong()
                                                                        ?: EXPIRES_IN_DEFAULT) * 1000 - 30 * 1000
                                                            )
                                                    cancelTimersAndRequests()
                                                    isLoginInProcess = true
                                                    callForUserInfo()
                                                } else if (checkResponse != null && checkResponse.isStillPending()) {
                                                    // do nothing
                                                } else if (checkResponse == null ||
                                                    checkResponse.serverResponded()) {
                                                    // Reached for a null response or when
                                                    // serverResponded() is true. A non-null, non-pending
                                                    // response for which it is false falls through, and
                                                    // polling continues.
                                                    reloadCode()
                                                }
                                            })
                                }
                            }, { it.printStackTrace() })
                    } else {
                        viewState.switchTo(LOGIN_PROCESS_STATE.ERROR_ON_START)
                    }
                })
    }

    /**
     * Requires authManager.authorizedUser to be set, since it is asserted non-null. The user-info
     * indicator stays on until the callback answers.
     */
    fun callForUserInfo() {
        viewState.switchTo(LOGIN_PROCESS_STATE.DATA)
        viewState.updateUserInfoIndicator(true)

        authManager.updateUserInfo(authManager.authorizedUser!!, { success, _ ->
            if (success) {
                // An existing user goes back and a new login goes to the profile. Only success
                // clears isLoginInProcess, so after ERROR_ON_USR_INFO back still shows the
                // in-process state.
                if (areJustUpdatingUserInfo) viewState.goBack() else viewState.goToProfile()
                isLoginInProcess = false
            } else {
                viewState.switchTo(LOGIN_PROCESS_STATE.ERROR_ON_USR_INFO)
            }
        })
    }

    /**
     * Always returns true, so the back press is consumed in both branches. When no login is
     * underway, the code flow is stopped and the stored user is cleared before going back.
     */
    fun checkBackPressed(): Boolean {
        if (isLoginInProcess) {
            viewState.switchTo(LOGIN_PROCESS_STATE.LOGIN_IN_PROCESS)
        } else {
            cancelTimersAndRequests()
            clearInterimCredentials()
            viewState.goBack()
            isLoginInProcess = false
        }
        return true
    }

    /**
     * Leaves during user-info loading: cancels that load and all timers. Credentials are cleared
     * only for a new login, so an existing user's credentials are kept.
     */
    fun exitWhenInProgress() {
        authManager.cancelUserInfo()
        cancelTimersAndRequests()
        if (!areJustUpdatingUserInfo) {
            clearInterimCredentials()
        }
        viewState.goBack()
        isLoginInProcess = false
    }
    //endregion
}
