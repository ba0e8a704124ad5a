/*
 * Drives the registration screen: it sends a register request for the entered login, locks the
 * screen until the request ends, and turns the response into a success or error dialog through the
 * view state. Navigation to sign-in and to the agreement and privacy pages goes through the
 * optional parent RootPresenter. All of that navigation does nothing while the parent is null.
 * Dependencies are injected in the constructor, so they exist before any view attaches or any
 * method runs.
 */
package ru.renritec.app.ui.fragment.register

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
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtRegisterRequest
import ru.renritec.rutubeapi.network.request.auth.RtRegisterResponse
import ru.renritec.testapp.ui.AbstractRequestListener

@InjectViewState
class RegisterFragmentPresenter : MvpPresenter<RegisterView>() {
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    internal lateinit var authorizationManager: AuthorizationManager
    @Inject
    lateinit var networkExecutor: RtNetworkExecutor
    @Inject
    internal lateinit var context: Context

    /**
     * Holds the id the network executor returned for the latest register call; each new call
     * overwrites it.
     */
    private var currentRequestId: Long? = null

    /**
     * Set by the owner after construction; while it is null every navigation call here is a no-op.
     */
    var parentPresenter: RootPresenter? = null

    init {
        // Fills the lateinit fields above; reading any of them before this runs would throw.
        RtApp.component.inject(this)
    }

    fun onAuthSuccess() {
        parentPresenter?.openAuth("Create Account Success")
    }


    override fun attachView(view: RegisterView?) {
        super.attachView(view)
        // Prefills the login with the one the authorization manager holds, which may be null.
        viewState.setLogin(authorizationManager.login)
    }

    fun register(login: String) {
        // Locked before the request starts and unlocked in onAfterRequest, so each request keeps
        // the two calls paired.
        viewState.lockScreen()
        analyticsManager.sendEvent(AEvent("RegistrationTry"), true)
        currentRequestId = networkExecutor.execute(RtRegisterRequest(login), object : AbstractRequestListener<RtRegisterResponse>() {
            override fun onSuccess(successResponse: RtRegisterResponse) {
                // A non-empty server message is shown as is; a null or empty one falls back to the
                // local email-sent string.
                if (TextUtils.isEmpty(successResponse.message)) {
                    viewState.showSuccessDialog(context.getString(R.string.register_email_sent_msg))
                    analyticsManager.logError("RegistrationFailure", "Status code " + successResponse.code)
                } else {
                    viewState.showSuccessDialog(successResponse.message!!)
                    analyticsManager.sendEvent(AEvent("RegistrationSuccess"))
                }
            }

            override fun onError(response: RtRegisterResponse?) {
                analyticsManager.logError("RegistrationFailure", "Status code " + response?.code)
                // Only a 400 whose email list has a non-empty first entry shows that entry. For
                // example, code 400 with one email message shows it, while code 500, a null
                // response or an empty list shows the generic text.
                if (response != null && response.code == 400
                        && response.email != null && !response.email!!.isEmpty() && !TextUtils.isEmpty(response.email!![0])) {
                    viewState.showErrorDialog(response.email!![0])
                } else {
                    viewState.showErrorDialog(context.getString(R.string.something_wrong_description))
                }
            }

            override fun onAfterRequest(response: RtRegisterResponse?) {
                // Pairs with lockScreen at the start of register.
                viewState.unlockScreen()
            }
        })

    }

    fun openUserAgreement() {
        if (parentPresenter != null) {
            parentPresenter!!.showBrowser(context.getString(R.string.user_agreement_link))
        }
    }

    fun openPrivacyPolicy() {
        if (parentPresenter != null) {
            parentPresenter!!.showBrowser(context.getString(R.string.privacy_policy_link))
        }
    }

    fun onEnterClick() {
        if (parentPresenter != null) {
            parentPresenter!!.openAuth("Registration, already have account")
        }
    }
}
