/*
 * Drives a password change: it checks the typed passwords, locks the view, sends one of two update
 * requests and reports the outcome back through viewState. Dependencies are field-injected from
 * the app component in init, so they are set before processPasswordUpdate can run. Whether a phone
 * number is present decides the request type. Both paths log a timed analytics attempt, close it
 * and unlock the screen in onAfterRequest, and on error pass the response to checkResponseError,
 * which picks the dialog text. Success shows a snackbar and clears the input fields.
 */
package ru.renritec.app.ui.fragment.profile.passchange

import android.content.Context
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import common.lib.app.auth.options.AuthOptionsManager
import common.lib.app.util.input.InputJudge
import java.net.SocketTimeoutException
import javax.inject.Inject
import ru.renritec.app.R
import ru.renritec.app.di.AppComponent
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AnalyticsEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.resources.AppResourceManager
import ru.renritec.app.manager.sync.SyncManager
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtUpdateAccountPasswordPhoneRequest
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtUpdateAccountPasswordPhoneResponse
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtUpdateAccountPasswordRequest
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtUpdateAccountPasswordResponse

@InjectViewState
class PassChangePresenter : MvpPresenter<PassChangeView>() {

    @Inject lateinit var networkExecutor: RtNetworkExecutor

    @Inject internal lateinit var authOptionsManager: AuthOptionsManager

    @Inject internal lateinit var authorizationManager: AuthorizationManager

    @Inject internal lateinit var syncManager: SyncManager

    @Inject internal lateinit var appResourceManager: AppResourceManager

    @Inject internal lateinit var context: Context

    @Inject lateinit var analyticsManager: AnalyticsManager

    /**
     * Injection runs in the constructor, and the lateinit fields throw if they are read before it;
     * the cast fails if RtApp.component is not an AppComponent.
     */
    init {
        (RtApp.component as AppComponent).inject(this)
    }

    /**
     * Entry point from the view. A null phone selects the account-password request, while a
     * non-null phone, even an empty string, selects the phone-based request.
     */
    fun processPasswordUpdate(phone: String?, oldPass: String, newPass: String, newPass2nd: String) {

        // All three fields must pass InputJudge. One failure shows a toast and returns before the
        // screen is locked, so there is nothing to unlock.
        if (InputJudge.isWrongPassword(oldPass) || InputJudge.isWrongPassword(newPass) || InputJudge.isWrongPassword(newPass2nd)) {
            viewState.showErrorToast(context.getString(R.string.password_is_wrong))
            return
        }

        // The screen is locked here and unlocked only in onAfterRequest, so it stays blocked for
        // the whole request.
        viewState.lockScreen()

        if (phone != null) {
            callPasswordPhoneBasedUpdate(phone, oldPass, newPass, newPass2nd)
        } else {
            callPasswordNotPhoneBasedUpdate(oldPass, newPass, newPass2nd)
        }
    }

    private fun callPasswordPhoneBasedUpdate(phoneNum: String, oldPass: String, newPass: String, newPass2nd: String) {
        // Timed event, closed once the request has finished
        analyticsManager.logEvent(AnalyticsEvent("PassChangeTry"), true)

        // The phone request takes the phone, then the new password, then the old one; newPass2nd
        // is not sent on this path.
        networkExecutor.execute(RtUpdateAccountPasswordPhoneRequest(phoneNum, newPass, oldPass),
                object : AbstractRequestListener<RtUpdateAccountPasswordPhoneResponse>() {
                    // Cleanup sits here rather than in onError or onSuccess. The response
                    // parameter is nullable, so this body does not read it.
                    override fun onAfterRequest(response: RtUpdateAccountPasswordPhoneResponse?) {
                        analyticsManager.endTimedEvent("PassChangeTry")
                        viewState.unlockScreen()
                    }

                    override fun onError(response: RtUpdateAccountPasswordPhoneResponse) {
                        val msg = response.errorMessage
                        // The failure event records the status code and the message. With no
                        // message, the response's toString is used instead, so the map never holds
                        // a null value.
                        analyticsManager.logEvent(AnalyticsEvent("PassChangeFailure", value = mapOf("statusCode" to response.code.toString(), "message" to (msg ?: response.toString()))))
                        checkResponseError(response, msg)
                    }

                    override fun onSuccess(successResponse: RtUpdateAccountPasswordPhoneResponse) {
                        val successMessage = ""
                        analyticsManager.logEvent(AnalyticsEvent("PassChangeSuccess"))
                        viewState.showSuccessSnackBar(successMessage)
                        viewState.clearFields()
                    }
                })
    }

    private fun callPasswordNotPhoneBasedUpdate(oldPass: String, newPass: String, newPass2nd: String) {
        // Timed event, closed once the request has finished
        analyticsManager.logEvent(AnalyticsEvent("PassChangeTry"), true)
        // This request takes newPass, newPass2nd and oldPass in that order, which differs from the
        // phone request's argument order.
        networkExecutor.execute(RtUpdateAccountPasswordRequest(newPass, newPass2nd, oldPass),
                object : AbstractRequestListener<RtUpdateAccountPasswordResponse>() {
                    override fun onAfterRequest(response: RtUpdateAccountPasswordResponse?) {
                        analyticsManager.endTimedEvent("PassChangeTry")
                        viewState.unlockScreen()
                    }

                    override fun onError(response: RtUpdateAccountPasswordResponse) {
                        // This response type exposes its text as message, while the phone response
                        // uses errorMessage; either may be null and is passed on as is.
                        val msg = response.message
                        analyticsManager.logEvent(AnalyticsEvent("PassChangeFailure", value = mapOf("statusCode" to response.code.toString(), "message" to (msg ?: response.toString()))))
                        checkResponseError(response, msg)
                    }

                    override fun onSuccess(successResponse: RtUpdateAccountPasswordResponse) {
                        val successMessage = ""
                        analyticsManager.logEvent(AnalyticsEvent("PassChangeSuccess"))
                        viewState.showSuccessSnackBar(successMessage)
                        viewState.clearFields()
                    }


                })
    }


    /**
     * Picks the error dialog in priority order. A SocketTimeoutException on the response gives the
     * network-timeout header and body; otherwise a non-null server message is shown with no
     * header; otherwise a generic text is shown. For example, a timeout that also carries a
     * message still shows the timeout dialog.
     */
    private fun checkResponseError(response: BaseResponse, msg: String?) {
        val error = response.exception
        if (error is SocketTimeoutException) {
            viewState.showErrorDialog(context.getString(R.string.info_network_timeout_msg_header), context.getString(R.string.info_network_timeout_msg_body))
        } else if (msg != null) {
            viewState.showErrorDialog(text = msg)
        } else {
            viewState.showErrorDialog(text = context.getString(R.string.something_wrong_description))
        }
    }



}
