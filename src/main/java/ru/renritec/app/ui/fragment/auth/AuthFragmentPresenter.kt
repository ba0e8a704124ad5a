/*
 * Drives the login screen. Typed credentials are stored in the authorization manager, and sign-in
 * runs in two network steps, with progress and results reported to AuthView through viewState.
 * auth first requests a token and saves a user with a placeholder id, then requests the profile to
 * learn the real id. A local flag tells the auth listener whether the profile step has taken over
 * the final callback, so onFinish runs once on each path. Navigation calls go to the optional
 * parent presenter and do nothing while it is null.
 */
package ru.renritec.app.ui.fragment.auth

import android.content.Context
import android.text.TextUtils
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.auth.AuthorizedUser
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtAuthRequest
import ru.renritec.rutubeapi.network.request.auth.RtAuthResponse
import ru.renritec.rutubeapi.network.request.profile.RtProfileRequest
import ru.renritec.rutubeapi.network.request.profile.RtProfileResponse
import ru.renritec.testapp.ui.AbstractRequestListener

@InjectViewState
class AuthFragmentPresenter : MvpPresenter<AuthView>() {
    /**
     * Holds the id returned by the executor for the auth request; the profile request's id is not
     * stored here.
     */
    protected var currentRequestId: Long? = null

    init {
        // Injection runs at construction, so the lateinit fields below are set before any method
        // uses them.
        RtApp.component.inject(this)
    }

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager

    @Inject
    internal lateinit var context: Context

    @Inject
    internal lateinit var analyticsManager: AnalyticsManager

    @Inject
    internal lateinit var networkExecutor: RtNetworkExecutor

    /**
     * Set from outside; while null, register, passwordRecovery and the navigation step of
     * closeAuth do nothing.
     */
    var parentPresenter: RootPresenter? = null

    fun auth(login: String, password: String) {
        // Locks first; the callback passed below ignores its result and unlocks, so success and
        // failure both end with an unlocked screen.
        viewState.lockScreen()
        auth({ viewState.unlockScreen() }, login, password)
    }

    private fun auth(onFinish: (Boolean) -> Unit, login: String, password: String) {
        // Stays false unless a token arrives; then getUserId owns the single onFinish call,
        // otherwise onAfterRequest makes it.
        var waitForLogin = false
        analyticsManager.sendEvent(AEvent("LoginTry"), true)
        currentRequestId = networkExecutor.execute(RtAuthRequest(login, password),
                object : AbstractRequestListener<RtAuthResponse>() {
                    override fun onSuccess(successResponse: RtAuthResponse) {
                        // An empty or null token counts as failure even though the request itself
                        // succeeded.
                        if (!TextUtils.isEmpty(successResponse.token)) {
                            analyticsManager.sendEvent(AEvent("LoginSuccess"))
                            // Temporary id until the profile request returns the real one
                            val fakeUserId = System.currentTimeMillis()
                            authorizationManager.setUser(AuthorizedUser(fakeUserId, successResponse.token!!))
                            waitForLogin = true
                            getUserId(onFinish, successResponse.token!!)
                        } else {
                            analyticsManager.logError("LoginFailure", "Status code " + successResponse.code)
                            viewState.showErrorDialog(context.getString(R.string.something_wrong_description))
                        }
                    }

                    override fun onError(response: RtAuthResponse?) {
                        analyticsManager.logError("LoginFailure", "Status code " + response?.code)
                        // Code 400 means wrong credentials; any other code, or a null response,
                        // gets the generic message.
                        if (response?.code == 400) {
                            viewState.showErrorDialog(context.getString(R.string.wrong_credentials_msg))
                        } else {
                            viewState.showErrorDialog(context.getString(R.string.something_wrong_description))
                        }
                    }

                    override fun onAfterRequest(response: RtAuthResponse?) {
                        analyticsManager.finishTimedEvent("LoginTry")
                        // Skipped after a token so onFinish is not called twice, e.g. false here
                        // and then true from getUserId.
                        if (!waitForLogin) onFinish(false)
                    }
                })
    }

    private fun getUserId(onFinish: (Boolean) -> Unit, token: String) {
        networkExecutor.execute(RtProfileRequest(),
                object : AbstractRequestListener<RtProfileResponse>() {
                    // Success and failure are handled in one place: a null response, a failed
                    // status or a missing id all count as failure.
                    override fun onAfterRequest(response: RtProfileResponse?) {
                        if (response == null || !response.isSuccess || response.id == null) {
                            analyticsManager.logError("LoginUserDetailsFailure", "Status code " + response?.code)
                            // Drops the user saved with the placeholder id, so a failed profile
                            // step leaves nobody signed in.
                            authorizationManager.logout()
                            viewState.showErrorDialog(context.getString(R.string.something_wrong_description))
                            onFinish(false)
                        } else {
                            // Replaces the placeholder id with the real one while keeping the same
                            // token.
                            authorizationManager.setUser(AuthorizedUser(response.id!!, token))
                            viewState.showSuccessToast(context.getString(R.string.success_auth_msg))
                            onFinish(true)
                        }
                    }
                })
    }

    fun register() {
        parentPresenter?.openRegistration("Authorization, reguster click")
    }

    fun passwordRecovery() {
        parentPresenter?.openPasswordRecovery()
    }

    fun closeAuth() {
        parentPresenter?.recreateAllFragments()
        // Clears the remembered credentials so a reopened screen starts empty.
        authorizationManager.login = ""
        authorizationManager.password = ""
    }

    fun setLogin(login: String) {
        // Kept in the manager so attachView can put the value back when a view attaches again.
        authorizationManager.login = login
    }

    fun setPassword(password: String) {
        authorizationManager.password = password
    }

    override fun attachView(view: AuthView?) {
        super.attachView(view)
        // Refills both fields from the stored credentials each time a view attaches.
        viewState.setLogin(authorizationManager.login)
        viewState.setPassword(authorizationManager.password)
    }

}
