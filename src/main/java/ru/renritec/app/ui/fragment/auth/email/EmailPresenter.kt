/*
 * Runs the screen that asks for an email address to finish a Facebook or VK sign-in. auth checks
 * the entered login, then sends a social auth request built from that login and the token and
 * network in payload. The response's success flag and type decide the next step: send an analytics
 * event, then hand control back to parentPresenter, show an error dialog through viewState, close
 * the screen, or store a new user in the authorization manager. The presenter registers as an
 * authorization listener when it is created and unregisters in onDestroy, so an auth change that
 * arrives while a view is attached can also close the screen.
 */
package ru.renritec.app.ui.fragment.auth.email

import android.content.Context
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationChangeListener
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.auth.AuthorizedUser
import ru.renritec.app.manager.sync.SyncManager
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.app.ui.fragment.auth.Login
import ru.renritec.app.ui.fragment.auth.Network
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtSocialAuthResponse
import ru.renritec.rutubeapi.network.request.auth.fb.RtFbAuthRequest
import ru.renritec.rutubeapi.network.request.auth.vk.RtVkAuthRequest
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import javax.inject.Inject

@InjectViewState
class EmailPresenter(
        val payload: Params
) : MvpPresenter<EmailView>(), AuthorizationChangeListener {

    @Inject
    internal lateinit var context: Context
    @Inject
    internal lateinit var authManager: AuthorizationManager
    @Inject
    internal lateinit var authorizationManager: AuthorizationManager
    @Inject
    lateinit var networkExecutor: RtNetworkExecutor
    @Inject
    internal lateinit var analyticsManager: AnalyticsManager
    @Inject
    internal lateinit var syncManager: SyncManager
    /**
     * Assigned from outside; while it is null, exitWithSuccess and exitWithFailed do nothing.
     */
    var parentPresenter: RootPresenter? = null

    init {
        // Injection has to run first, because the listener registration and analytics call below
        // read lateinit fields, which throw if still unset.
        RtApp.component.inject(this)
        // Paired with removeListener in onDestroy, so that no callbacks reach this presenter after
        // it is destroyed.
        authorizationManager.addListener(this)

        analyticsManager.sendEvent(AEvent("ScreenRemindPassword"))
    }

    override fun onDestroy() {
        super.onDestroy()
        authorizationManager.removeListener(this)
    }

    override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) {
        // Ignored while no view is attached. The screen closes only when no sync is needed and the
        // new user exists and was not auto-created, so a logout (newUser null) never closes it.
        if (!attachedViews.isEmpty()) {
            if (!syncManager.needShowSync(oldUser, newUser)) {
                if (newUser != null && !newUser.autoCreated) {
                    viewState.closeScreen()
                }
            }
        }
    }

    fun onRecoveryFailedClick() {
        exitWithFailed()
    }

    fun onRecoverySuccessClick() {
        exitWithSuccess()
    }

    fun auth(login: Login) {
        // An invalid login stops here with an error dialog, and no request is sent.
        if (login.isNotValid) {
            val string = context.getString(R.string.please_set_email_to_continue)
            viewState.showErrorDialog(string)
            return
        }
        socialRenritecAuth(login.value, payload.token, payload.socialNetwork)
    }

    private fun socialRenritecAuth(login: String, token: String, network: Network) {
        // The when is an expression with no else, so it must cover every Network case, and each
        // case picks its own request type.
        val request: BaseJsonRequest<RtSocialAuthResponse> = when (network) {
            Network.FB -> RtFbAuthRequest(login, token)
            Network.VK -> RtVkAuthRequest(login, token)
        }

        networkExecutor.execute(request, object : AbstractRequestListener<RtSocialAuthResponse>() {
            override fun onSuccess(successResponse: RtSocialAuthResponse) {
                // Success is compared with true, so a null flag is handled as a failure. For
                // example, VK with success true sends SocialVkAuthSuccess and then asks
                // parentPresenter to open auth.
                if (successResponse.success == true) {
                    val eventName: String = when (network) {
                        Network.VK -> "SocialVkAuthSuccess"
                        Network.FB -> "SocialFbAuthSuccess"
                    }
                    analyticsManager.sendEvent(AEvent(eventName))
                    exitWithSuccess()
                } else {
                    handleSocialLoginError(successResponse, network)
                }
            }

            override fun onError(response: RtSocialAuthResponse) {
                // Error responses take the same type-based branching as a response whose success
                // flag is not true.
                handleSocialLoginError(response, network)
            }

            override fun onAfterRequest(response: RtSocialAuthResponse?) {

            }
        })
    }

    private fun handleSocialLoginError(response: RtSocialAuthResponse?, network: Network) {
        val errorEvent: String = when (network) {
            Network.VK -> "SocialVkAuthError"
            Network.FB -> "SocialFbAuthError"
        }
        // A null response or an unknown type falls to else; for a null response,
        // response?.type.toString() gives the text "null" as the custom error type.
        when (response?.type) {
            "need_verify" -> {
                analyticsManager.sendEvent(AEvent(errorEvent, parameters = mapOf("SocialErrorType" to "Need verify")))
                val s = context.getString(R.string.verivication_mail_sended, network.networkName)
                viewState.showErrorDialog(s)
            }
            "already_authenticated" -> {
                analyticsManager.sendEvent(AEvent(errorEvent, parameters = mapOf("SocialErrorType" to "Already authenticated")))
                // Here the screen simply closes, without going through parentPresenter.
                viewState.closeScreen()
            }
            "no_email" -> {
                analyticsManager.sendEvent(AEvent(errorEvent, "Email", mapOf("SocialErrorType" to "No email")))
                // A no_email response can still carry email, userid and token. If all three are
                // present the user is stored and no dialog appears; otherwise unknown_error is
                // shown.
                if (!finishSocialAuth(response)) {
                    val string = context.getString(R.string.unknown_error)
                    viewState.showErrorDialog(string)
                }
            }
            else -> {
                analyticsManager.sendEvent(AEvent(errorEvent, parameters = mapOf(
                        "SocialErrorType" to "Unknown error",
                        "SocialCustomErrorType" to response?.type.toString())
                ))
                val string = context.getString(R.string.unknown_error)
                viewState.showErrorDialog(string)
            }
        }
    }

    //Возвращает успешность авторизации
    private fun finishSocialAuth(successResponse: RtSocialAuthResponse?): Boolean {
        // Each elvis returns false at the first missing field, so counters are loaded and the user
        // is set only when email, userid and token are all present.
        val email = successResponse?.email ?: return false
        val id = successResponse.userid ?: return false
        val token = successResponse.token ?: return false

        syncManager.loadCounters()
        authorizationManager.setUser(AuthorizedUser(id, token, email))
        return true
    }

    private fun exitWithSuccess() {
        // Both exits leave navigation to parentPresenter and differ only in the label passed to
        // openAuth.
        parentPresenter?.openAuth("Recovery Password Success")
    }

    private fun exitWithFailed() {
        parentPresenter?.openAuth("Recovery Password Failed")
    }
}
