/*
 * Drives the password-change screen: it enables the submit button from field lengths, checks a
 * submitted form, and sends one of two update requests through the network executor. Each request
 * shows the loader first. Its listener logs the result to the analytics logger and reports it to
 * the view state, then hides the loader in onAfterRequest. Every dependency is a lateinit field
 * that the init block fills from the application component, so no method may run before
 * construction finishes. The phone argument picks the request type: null uses the
 * confirmed-password request, and any other value uses the phone-bound one.
 */
package ru.renritec.rutubecore.ui.fragment.profile.passchange

import android.content.Context
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject
import ru.renritec.renritecAnalytics.manager.IAnalyticsManager
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtUpdateAccountPasswordPhoneRequest
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtUpdateAccountPasswordPhoneResponse
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtUpdateAccountPasswordRequest
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtUpdateAccountPasswordResponse
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.authoptions.AuthOptionsManager
import ru.renritec.rutubecore.manager.resources.AppResourceManager
import ru.renritec.rutubecore.manager.sync.SyncManager

@InjectViewState
class PassChangePresenter : MvpPresenter<PassChangeView>() {

    @Inject
    lateinit var networkExecutor: RtNetworkExecutor

    @Inject
    internal lateinit var context: Context

    @Inject
    lateinit var syncManager: SyncManager

    @Inject
    lateinit var authOptionsManager: AuthOptionsManager

    @Inject
    lateinit var authorizationManager: AuthorizationManager

    @Inject
    lateinit var appResourceManager: AppResourceManager

    @Inject
    lateinit var mainAppAnalyticsManager: IAnalyticsManager

    @Inject
    internal lateinit var mainAppAnalyticsLogger: IMainAppAnalyticsLogger

    /**
     * Injection runs here, so the lateinit fields are set before any other method uses them;
     * reading one earlier would throw UninitializedPropertyAccessException.
     */
    init {
        RtApp.component.inject(this)
    }

    /**
     * The request takes its arguments in the order new, confirmed, old, which differs from this
     * method's parameter order.
     */
    private fun callPasswordNotPhoneBasedUpdate(oldPassword: String, newPassword: String, newConfirmedPassword: String) {
        val request = RtUpdateAccountPasswordRequest(newPassword, newConfirmedPassword, oldPassword)

        networkExecutor.execute(request, object : AbstractRequestListener<RtUpdateAccountPasswordResponse>() {
            // On failure the error event is logged, then the server message is shown, or the
            // fallback text if that message is null.
            override fun onError(response: RtUpdateAccountPasswordResponse) {
                mainAppAnalyticsLogger.onProfileChangePasswordError()
                showError(response.errorMessage)
            }

            // On success the fields are cleared, which makes the submit button state depend on the
            // view's next updateSubmitButtonState call.
            override fun onSuccess(successResponse: RtUpdateAccountPasswordResponse) {
                mainAppAnalyticsLogger.onProfileChangePasswordSuccess()
                viewState.showSnackbar(context.getString(R.string.info_profile_pass_changed))
                viewState.clearFields()
            }

            // Hides the loader that processPasswordUpdate turned on before calling this method;
            // the response parameter here may be null.
            override fun onAfterRequest(response: RtUpdateAccountPasswordResponse?) {
                viewState.showLoader(false)
            }
        })
    }

    /**
     * Only the new password is sent, with no confirmation, in the order phone, new, old.
     */
    private fun callPasswordPhoneBasedUpdate(phone: String, oldPassword: String, newPassword: String) {
        val request = RtUpdateAccountPasswordPhoneRequest(phone, newPassword, oldPassword)

        networkExecutor.execute(request, object : AbstractRequestListener<RtUpdateAccountPasswordPhoneResponse>() {
            override fun onError(response: RtUpdateAccountPasswordPhoneResponse) {
                mainAppAnalyticsLogger.onProfileChangePasswordError()
                showError(response.errorMessage)
            }

            override fun onSuccess(successResponse: RtUpdateAccountPasswordPhoneResponse) {
                mainAppAnalyticsLogger.onProfileChangePasswordSuccess()
                viewState.showSnackbar(context.getString(R.string.info_profile_pass_changed))
                viewState.clearFields()
            }

            override fun onAfterRequest(response: RtUpdateAccountPasswordPhoneResponse?) {
                viewState.showLoader(false)
            }
        })
    }

    /**
     * Maps a null server message to the generic saving-error string, so the view always receives
     * non-null text.
     */
    private fun showError(message: String?) {
        viewState.showError(message ?: context.getString(R.string.password_saving_error))
    }

    /**
     * The old password only has to be non-empty, while both new fields need at least 6 characters
     * each, counted before any trimming. For example, ("a", "abcdef", "abcde") disables the button
     * because the confirmation has 5 characters.
     */
    fun updateSubmitButtonState(oldPass: String, newPass: String, newConfirmedPass: String) {
        val enableSubmitButton = oldPass.isNotEmpty() && newPass.isNotEmpty() &&
                newConfirmedPass.isNotEmpty() && newPass.length >= 6 && newConfirmedPass.length >= 6
        viewState.onSubmitButtonStateChanged(enableSubmitButton)
    }

    /**
     * The checks run in order and the first match wins: equal old and new passwords, then
     * mismatched confirmation, then the choice of request. The comparisons use the raw strings.
     * Trimming applies only to the new passwords that are sent, and the old password is always
     * sent as typed.
     */
    fun processPasswordUpdate(phone: String?, oldPass: String, newPass: String, newConfirmedPass: String) {
        when {
            oldPass == newPass -> {
                viewState.showError(context.getString(R.string.password_match_error))
            }

            newPass != newConfirmedPass -> {
                viewState.showError(context.getString(R.string.password_confirmation_error))
            }

            // A null phone selects the non-phone request, which also carries the trimmed
            // confirmation.
            phone == null -> {
                viewState.showLoader(true)
                callPasswordNotPhoneBasedUpdate(oldPass, newPass.trim(), newConfirmedPass.trim())
            }

            else -> {
                viewState.showLoader(true)
                callPasswordPhoneBasedUpdate(phone, oldPass, newPass.trim())
            }
        }
    }

    private companion object
}
