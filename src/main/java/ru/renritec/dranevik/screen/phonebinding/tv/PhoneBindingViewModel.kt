/*
 * Drives the TV screen where the user enters a phone number to bind, on top of the shared
 * login-input view model. Submitting records an analytics click, requests an SMS one-time code and
 * navigates to the OTP screen on success. A server failure switches the state to a generic error
 * that onBackFromGenericError clears. Other failures show a message under the text field.
 */
package ru.renritec.dranevik.screen.phonebinding.tv

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import ru.renritec.dranevik.api.StartDestination
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.login.RuPassLoginInputViewModel
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.network.exceptions.RuPassException
import ru.renritec.dranevik.network.otp.OtpPhoneSendMethod
import ru.renritec.dranevik.screen.phonebinding.api.tv.TvPhoneBindingDestinationRouter
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker

class PhoneBindingViewModel(
    loginHelper: LoginHelper,
    resourcesProvider: ResourcesProvider,
    private val ruPassApi: RuPassApi,
    private val router: TvPhoneBindingDestinationRouter,
    private val errorMessageResolver: ErrorMessageResolver,
    private val startDestination: StartDestination,
    private val subscriptionPaymentEventTracker: SubscriptionPaymentEventTracker,
) : RuPassLoginInputViewModel(
    loginHelper = loginHelper,
    resourcesProvider = resourcesProvider
) {

    init {
        // Runs an empty login through the base input handling so the initial view state is derived
        // the same way as for typed input.
        onLoginInputChanged("")
    }

    fun onBackFromGenericError() {
        viewState = viewState.copy(
            isGenericError = false
        )
    }

    override fun resolveActionButtonEnabling(
        login: String,
        showLoading: Boolean,
        isUserAgree: Boolean,
    ): Boolean {
        // The agreement flag is ignored because this screen sets withUserAgreement to false, so
        // only loading and an empty login disable the button.
        return !showLoading && login.isNotEmpty()
    }

    override val withUserAgreement: Boolean = false

    override fun runSubmitButtonAction(login: Login) {
        subscriptionPaymentEventTracker.onClickContinueOnAddPhoneNumberScreen()
        // The request flow is collected in viewModelScope, so it is cancelled when the view model
        // is cleared. Disabling the button while loading keeps repeated taps from starting
        // parallel requests.
        ruPassApi.bindPhoneOtpSend(login, viewState.loginText, OtpPhoneSendMethod.SMS)
            .onStart {
                // Any previous field error is cleared as soon as the request starts.
                updateViewState(showLoading = true, textFieldErrorMessage = null)
            }
            .onEach { otpInfo ->
                updateViewState(showLoading = false)
                // The OTP screen receives timeLeft when the server sends it, otherwise the full
                // period. It runs in continuous mode only when this screen was opened as
                // PhoneBindingTvContinuous.
                router.toTvOtpScreen(
                    login = login.value,
                    timeLeft = otpInfo.timeLeft ?: otpInfo.period,
                    isContinuous = startDestination == StartDestination.PhoneBindingTvContinuous
                )
            }
            .catch { handleError(it) }
            .launchIn(viewModelScope)
    }

    fun onNumberClick(number: String) {
        // The argument is the whole new field value, so a 15-character value is dropped and the
        // field keeps its previous text, which caps input at 14 characters.
        if (number.length >= MAX_PHONE_NUMBER_LENGTH)
            return
        onLoginInputChanged(number)
    }

    private fun handleError(ex: Throwable) {
        val message = when {
            // A null message keeps the field free of errors while the generic error state is
            // shown.
            ex is RuPassException.ServerException -> {
                viewState = viewState.copy(
                    isGenericError = true
                )
                null
            }

            // Blocked users and already-bound phones show the server's own message, or an empty
            // string if it has none.
            ex is RuPassException.UserBlockedException || ex is RuPassException.UserPhoneExistException ->
                (ex as RuPassException).message.orEmpty()

            else -> errorMessageResolver.resolve(ex)
        }
        // Loading is always cleared here, so a failed request re-enables the button.
        updateViewState(showLoading = false, textFieldErrorMessage = message)
    }

    companion object {
        private const val MAX_PHONE_NUMBER_LENGTH = 15
    }

}
