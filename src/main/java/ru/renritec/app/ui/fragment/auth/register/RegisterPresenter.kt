/*
 * Runs the registration screen, which offers email sign-up and sign-in with a VK or Facebook token
 * that is exchanged with the server. Each request locks the view while it runs and unlocks it in a
 * listener callback. Each outcome becomes a success or error dialog plus an analytics event. A
 * successful social exchange stores an AuthorizedUser on the authorization manager. Social
 * failures are sorted by the response type, and a missing email passes the token to the parent
 * presenter so the user can enter one. The presenter registers itself as an auth listener when
 * built and unregisters in onDestroy.
 */
package ru.renritec.app.ui.fragment.auth.register

import android.content.Context
import android.text.TextUtils
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.vk.sdk.VKAccessToken
import com.vk.sdk.api.VKError
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationChangeListener
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.auth.AuthorizedUser
import ru.renritec.app.manager.authoptions.AuthOptionsManager
import ru.renritec.app.manager.sync.SyncManager
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.app.ui.fragment.auth.Login
import ru.renritec.app.ui.fragment.auth.Network
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtRegisterRequest
import ru.renritec.rutubeapi.network.request.auth.RtRegisterResponse
import ru.renritec.rutubeapi.network.request.auth.RtSocialAuthResponse
import ru.renritec.rutubeapi.network.request.auth.fb.RtFbAuthRequest
import ru.renritec.rutubeapi.network.request.auth.vk.RtVkAuthRequest
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import javax.inject.Inject

/**
 * Listens for authorization changes so that a new signed-in user can close the screen while a view
 * is attached.
 */
@InjectViewState
class RegisterPresenter : MvpPresenter<RegisterView>(), AuthorizationChangeListener {

    @Inject
    lateinit var networkExecutor: RtNetworkExecutor
    @Inject
    internal lateinit var authorizationManager: AuthorizationManager
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    internal lateinit var context: Context
    /**
     * Has the same type as authorizationManager but is a separate injected field; finishSocialAuth
     * writes the user here, while the listener is added and removed on authorizationManager.
     */
    @Inject
    internal lateinit var authManager: AuthorizationManager
    @Inject
    internal lateinit var syncManager: SyncManager
    @Inject
    internal lateinit var authOptionsManager: AuthOptionsManager

    /**
     * Only set by register, from the id that execute returns; the social request's id is not kept.
     */
    private var currentRequestId: Long? = null
    /**
     * Assigned before validation, so it also holds logins that were rejected.
     */
    private var lastLogin: String? = null

    /**
     * Nullable; the browser and enter-email navigation are skipped when it is null because both go
     * through safe calls.
     */
    var parentPresenter: RootPresenter? = null

    init {
        // Must come first, because the lateinit fields are read on the next lines and reading them
        // before injection throws.
        RtApp.component.inject(this)
        authorizationManager.addListener(this)
        viewState.setRegisterAvailable(authOptionsManager.availableAuthTypes)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances addListener in init, so the manager does not keep calling a destroyed
        // presenter.
        authorizationManager.removeListener(this)
    }

    override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) {
        // Auth changes that arrive with no view attached are ignored.
        if (attachedViews.isNotEmpty()) {
            // Closes only when no sync screen is needed and a real, non-auto-created user now
            // exists; a logout (newUser null) leaves the screen open.
            if (!syncManager.needShowSync(oldUser, newUser) && newUser != null && !newUser.autoCreated) {
                viewState.closeScreen()
            }
        }
    }

    fun onRegisterSuccessDialogClosed() {
        analyticsManager.sendEvent(AEvent("ScreenLogin", "Create Account Success"))

        viewState.closeAndGoToEmailAuthorization()
    }

    fun register(login: Login) {
        lastLogin = login.value

        // Validation runs before lockScreen, so invalid input never locks the view or sends a
        // request.
        if (login.isNotValid) {
            viewState.showErrorDialog(context.getString(R.string.please_set_email_to_continue))
            return
        }

        viewState.lockScreen()
        analyticsManager.sendEvent(AEvent("RegistrationTry"), true)
        // The unlock happens in onAfterRequest, which is called whatever the outcome and balances
        // the lockScreen above.
        currentRequestId = networkExecutor.execute(RtRegisterRequest(login.value),
                object : AbstractRequestListener<RtRegisterResponse>() {

                    override fun onSuccess(successResponse: RtRegisterResponse) {

                        // A null success flag is treated as failure, just like false.
                        if (successResponse.success == true) {
                            // The server's message is preferred, and the bundled text is used only
                            // when it is null.
                            val message = successResponse.message ?: context.getString(R.string.register_email_sent_msg)
                            viewState.showSuccessDialog(message)
                            // toString on a null message logs the text "null".
                            analyticsManager.sendEvent(AEvent(name = "RegistrationSuccess", params = mapOf("message" to successResponse.message.toString())))
                        } else {
                            viewState.showErrorDialog(context.getString(R.string.error_register_msg))
                            analyticsManager.sendEvent(AEvent(
                                    name = "RegistrationFailure",
                                    params = mapOf(
                                            "statusCode" to successResponse.code.toString(),
                                            "SocialErrorType" to "Not success")))
                        }
                    }

                    override fun onError(response: RtRegisterResponse) {
                        analyticsManager.sendEvent(AEvent(
                                name = "RegistrationFailure",
                                params = mapOf(
                                        "statusCode" to response.code.toString(),
                                        "SocialErrorType" to "Request error")))

                        // The server's field error is shown only for a 400 whose first email entry
                        // is non-empty. For example, code 400 with email ["taken"] shows "taken",
                        // while code 500 or an empty list shows the generic text.
                        if (response.code != null && response.code == 400
                                && response.email != null && response.email!!.isNotEmpty() && !TextUtils.isEmpty(response.email!![0])) {
                            viewState.showErrorDialog(response.email!![0])
                        } else {
                            viewState.showErrorDialog(context.getString(R.string.something_wrong_description))
                        }
                    }

                    override fun onAfterRequest(response: RtRegisterResponse?) {
                        viewState.unlockScreen()
                    }
                })
    }

    fun openUserAgreement() {
        parentPresenter?.showBrowser(context.getString(R.string.user_agreement_link))
    }

    fun openPrivacyPolicy() {
        parentPresenter?.showBrowser(context.getString(R.string.privacy_policy_link))
    }

    fun vkAuthSuccess(vkAccessToken: VKAccessToken?) {
        // A null token object makes both token and email null, which leads to the error branch.
        val token = vkAccessToken?.accessToken
        val email = vkAccessToken?.email
        // An empty token string is treated the same as a missing one.
        if (token != null && token.isNotEmpty()) {
            socialRenritecAuth(token, email, Network.VK)
        } else {
            analyticsManager.sendEvent(AEvent(
                    name = "SocialVkAuthError",
                    screen = "Registration",
                    params = mapOf("SocialErrorType" to "No token")))
            viewState.showErrorDialog(context.getString(R.string.error_auth_msg))
        }
    }

    fun vkAuthError(error: VKError?) {
        analyticsManager.sendEvent(AEvent(
                name = "SocialVkAuthError",
                screen = "Registration",
                params = mapOf("SocialErrorType" to "SDK error")))
        analyticsManager.logError("SocialVkAuthError", throwable = error?.httpError)
        // Kept on the authorization manager only when the SDK supplied an error object.
        if (error != null) {
            authorizationManager.vkError = error
        }
        viewState.showErrorDialog(context.getString(R.string.error_auth_msg))
    }

    fun onFbTokenReceived(accessToken: AccessToken?) {
        val token = accessToken?.token
        if (token != null && token.isNotEmpty()) {
            // Facebook passes no email; the server may answer with the no_email type handled
            // below.
            socialRenritecAuth(token, null, Network.FB)
        } else {
            analyticsManager.sendEvent(AEvent(
                    name = "SocialFbAuthError",
                    screen = "Registration",
                    params = mapOf("SocialErrorType" to "No token")))
            viewState.showErrorDialog(context.getString(R.string.error_auth_msg))
        }
    }

    fun onFbError(exception: FacebookException?) {
        analyticsManager.sendEvent(AEvent(
                name = "SocialFbAuthError",
                screen = "Registration",
                params = mapOf("SocialErrorType" to "SDK error")))
        analyticsManager.logError("SocialFbAuthError", throwable = exception)
        viewState.showErrorDialog(context.getString(R.string.error_auth_msg))
    }

    private fun socialRenritecAuth(token: String, email: String?, network: Network) {
        // This lock is released in onSuccess and onError themselves, before results are handled,
        // rather than in onAfterRequest.
        viewState.lockScreen()

        // The when must cover every Network value to compile, so a new network needs a request
        // type here.
        val request: BaseJsonRequest<RtSocialAuthResponse> =
                when (network) {
                    Network.VK -> RtVkAuthRequest(email, token)
                    Network.FB -> RtFbAuthRequest(token = token)
                }

        networkExecutor.execute(request, object : AbstractRequestListener<RtSocialAuthResponse>() {
            override fun onSuccess(successResponse: RtSocialAuthResponse) {
                viewState.unlockScreen()
                if (successResponse.success == true) {
                    when (network) {
                        Network.VK -> {
                            analyticsManager.sendEvent(AEvent("SocialVkAuthSuccess"))
                        }
                        Network.FB -> {
                            analyticsManager.sendEvent(AEvent("SocialFbAuthSuccess"))
                        }
                    }
                    finishSocialAuth(successResponse)
                } else {
                    // A response that arrives but is not successful goes through the same
                    // type-based handling as a request error.
                    handleSocialLoginError(successResponse, token, network)
                }
            }

            override fun onError(response: RtSocialAuthResponse) {
                viewState.unlockScreen()
                handleSocialLoginError(response, token, network)
            }

            override fun onAfterRequest(response: RtSocialAuthResponse?) {
                // nothing to do
            }
        })
    }

    private fun handleSocialLoginError(response: RtSocialAuthResponse?, token: String, network: Network) {
        val eventName = when (network) {
            Network.VK -> "SocialVkAuthError"
            Network.FB -> "SocialFbAuthError"
        }

        // A null response or an unrecognised type falls through to the else branch.
        when (response?.type) {
            "no_email" -> {
                analyticsManager.sendEvent(AEvent(name = eventName, params = mapOf("SocialErrorType" to "No email")))
                // The token is handed over so the parent can finish authorization once the user
                // supplies an email.
                parentPresenter?.openEnterEmail(token, network)
            }

            "already_authenticated" -> {
                analyticsManager.sendEvent(AEvent(name = eventName, params = mapOf("SocialErrorType" to "Already authenticated")))
                // Even this error type tries to store a user from the fields in the response.
                finishSocialAuth(response)
            }

            "need_verify" -> {
                analyticsManager.sendEvent(AEvent(name = eventName, params = mapOf("SocialErrorType" to "Need verify")))
                // The network's display name is formatted into the verification message.
                viewState.showErrorDialog(context.getString(R.string.verivication_mail_sended, network.networkName))
            }

            else -> {
                // The raw type is logged as well; the template renders "null" when the response or
                // its type is missing.
                analyticsManager.sendEvent(AEvent(
                        name = eventName,
                        params = mapOf(
                                "SocialErrorType" to "Unknown error",
                                "SocialCustomErrorType" to "${response?.type}"
                        )))
                viewState.showErrorDialog(context.getString(R.string.unknown_error))
            }
        }
    }

    private fun finishSocialAuth(successResponse: RtSocialAuthResponse?): Boolean {
        // A user is stored only when email, userid and token are all present; otherwise nothing is
        // stored and no dialog is shown.
        if (successResponse?.email != null && successResponse.userid != null && successResponse.token != null) {
            authManager.user = AuthorizedUser(successResponse.userid!!,
                    successResponse.token!!,
                    successResponse.email!!)
            return false
        }
        return false
    }

    fun onPassMediaClick() {
        // Only forwards to the view, with no analytics or locking.
        viewState.openPassMediaAuth()
    }
}
