/*
 * Drives the TV OTP screen on top of BaseOtpViewModel. It keeps the typed code in currentCode,
 * which onNumberClicked and onBackspaceClicked change, and passes each new value to the base
 * through onCodeChanged. It formats the resend-timer label and empties the entry whenever a new
 * code is requested. In handleError it first logs the failure, then does one of three things:
 * hands an Error result to authScreenResultDispatcher, shows a blocking message, or replaces the
 * shared viewState with a copy that shows an inline or generic error.
 */
package ru.renritec.dranevik.screen.otp.tv

import java.io.IOException
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.login.AvailableLogins
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.network.exceptions.RuPassException
import ru.renritec.dranevik.screen.core.BaseOtpViewModel
import ru.renritec.dranevik.screen.otp.api.OtpDestinationMode
import ru.renritec.dranevik.screen.otp.api.OtpDestinationRouter
import ru.renritec.dranevik.screen.otp.api.OtpScreenLogger
import ru.renritec.dranevik.token.TokenRepository
import ru.renritec.dranevik.screen.otp.core.R as CoreR
import ru.renritec.dranevik.common.R

class OtpViewModel(
    login: String?,
    availableLogins: AvailableLogins?,
    router: OtpDestinationRouter,
    otpMode: OtpDestinationMode,
    timeLeft: Int?,
    blockingMessage: String?,
    ruPassApi: RuPassApi,
    loginHelper: LoginHelper,
    screenLogger: OtpScreenLogger?,
    resourcesProvider: ResourcesProvider,
    errorMessageResolver: ErrorMessageResolver,
    tokenRepository: TokenRepository,
    authNotificationManager: AuthNotificationManager,
    authScreenResultDispatcher: AuthScreenResultDispatcher,
    isPromoAgreed: Boolean,
    isContinuous: Boolean,
) : BaseOtpViewModel(
    login = login,
    availableLogins = availableLogins,
    router = router,
    otpMode = otpMode,
    timeLeft = timeLeft,
    blockingMessage = blockingMessage,
    screenLogger = screenLogger,
    ruPassApi = ruPassApi,
    loginHelper = loginHelper,
    resourcesProvider = resourcesProvider,
    errorMessageResolver = errorMessageResolver,
    tokenRepository = tokenRepository,
    authScreenResultDispatcher = authScreenResultDispatcher,
    authNotificationManager = authNotificationManager,
    isPromoAgreed = isPromoAgreed,
    isContinuous = isContinuous,
) {

    /**
     * Digits typed so far; every change made in this class is followed by onCodeChanged, so the
     * base view state sees the same value.
     */
    var currentCode = ""

    fun onNumberClicked(num: String) {
        // Caps entry at viewState.otpCodeLength: with a length of 6, a digit typed after "12345"
        // gives "123456", and any further press is ignored.
        if (currentCode.length >= viewState.otpCodeLength) return
        currentCode += num
        onCodeChanged(currentCode)
    }

    fun onBackspaceClicked() {
        // Does nothing on an empty code, so substring never gets an end index of -1 and no
        // redundant onCodeChanged is sent.
        if (currentCode.isNotEmpty()) {
            currentCode = currentCode.substring(0, currentCode.length - 1)
            onCodeChanged(currentCode)
        }
    }

    /**
     * Clears only the generic-error flag, which the BIND_PHONE server-error branch of handleError
     * sets; the rest of viewState stays as it is.
     */
    fun onBackFromGenericError() {
        viewState = viewState.copy(
            isGenericError = false,
        )
    }

    /**
     * Returns an empty label when sending the code to a phone isn't supported. Otherwise it
     * returns the get-code text once the timer has finished, or the timer template filled with
     * tickCount, for example 30, while the timer is still counting down.
     */
    override fun formatTimerText(tickCount: Int, isTimerFinished: Boolean): String =
        if (isSupportSendingOtpToPhone())
            if (isTimerFinished) resourcesProvider.getString(R.string.dranevik_screen_otp_core_button_get_code)
            else resourcesProvider.getString(
                CoreR.string.dranevik_screen_otp_button_timer_template,
                tickCount
            )
        else ""

    /**
     * The base class handles the request first; the entry is then emptied so digits typed for the
     * previous code are not kept.
     */
    override fun onGetCodeButtonClicked() {
        super.onGetCodeButtonClicked()
        clearCurrentCode()
    }

    /**
     * Resets the entry and notifies the base with an empty string, so its view state also reflects
     * the cleared code.
     */
    fun clearCurrentCode() {
        currentCode = ""
        onCodeChanged(currentCode)
    }

    /**
     * Resolves the user-facing message once and uses it for both logging and display.
     * isOtpConfirmation decides whether the failure is logged as a verification failure or a
     * get-code failure.
     */
    override fun handleError(error: Throwable, isOtpConfirmation: Boolean) {
        val errorMessage = errorMessageResolver.resolve(error)
        if (isOtpConfirmation) {
            screenLogger?.onOtpScreenVerificationCodeFailed(
                login = viewState.currentLogin,
                otpMode = otpMode,
                exception = error,
                errorMessage = errorMessage,
                isPasswordExist = availableLogins?.isPasswordExist,
            )
        } else {
            screenLogger?.onOtpScreenGetCodeFailed(
                login = viewState.currentLogin,
                otpMode = otpMode,
                error = error,
                errorMessage = errorMessage,
                isPasswordExist = availableLogins?.isPasswordExist,
            )
        }
        // An IllegalStateException ends the flow with an Error result in every mode, before any
        // mode-specific handling.
        when (error) {
            is IllegalStateException -> authScreenResultDispatcher.dispatchResult(AuthScreenResultDispatcher.Result.Error)
            else -> when {
                // Branch order matters: these BIND_PHONE cases must come before the general
                // ServerException and UserBlockedException cases, which would otherwise take them.
                otpMode == OtpDestinationMode.BIND_PHONE && error is RuPassException.ServerException ->
                    viewState = viewState.copy(
                        isLoading = false,
                        isGenericError = true,
                        changeLoginButtonEnabled = resolveChangeLoginButtonEnabled(viewState.currentLogin),
                    )

                // The blocked error's detail message is mapped to an OtpError. Only WRONG_CODE
                // stays on screen as an inline error; any other value shows the blocking message.
                otpMode == OtpDestinationMode.BIND_PHONE && error is RuPassException.UserBlockedException ->
                    when (RuPassException.BadRequestException.OtpError.fromDetails(error.detailMessage)) {
                        RuPassException.BadRequestException.OtpError.WRONG_CODE -> viewState = viewState.copy(
                            isLoading = false,
                            isError = true,
                            changeLoginButtonEnabled = resolveChangeLoginButtonEnabled(viewState.currentLogin),
                            errorMessage = errorMessage,
                        )

                        else -> showBlockingMessage(errorMessage)
                    }

                error is IOException -> authScreenResultDispatcher.dispatchResult(AuthScreenResultDispatcher.Result.Error)
                // Reached only outside BIND_PHONE, because the earlier branch takes
                // ServerException in that mode.
                error is RuPassException.ServerException -> authScreenResultDispatcher.dispatchResult(
                    AuthScreenResultDispatcher.Result.Error
                )

                error is RuPassException.UserNotFoundException -> authScreenResultDispatcher.dispatchResult(
                    AuthScreenResultDispatcher.Result.Error
                )

                otpMode != OtpDestinationMode.BIND_PHONE && error is RuPassException.UserBlockedException -> showBlockingMessage(
                    errorMessage
                )

                error is RuPassException.InvalidCaptchaException -> authScreenResultDispatcher.dispatchResult(
                    AuthScreenResultDispatcher.Result.Error
                )

                // Region and rate-limit errors block the screen with the resolved message instead
                // of ending the flow.
                error is RuPassException.PhoneRegionNotSupportedException || error is RuPassException.TooManyCodeRequestedException -> showBlockingMessage(
                    errorMessage
                )

                else -> viewState = viewState.copy(
                    isLoading = false,
                    isError = true,
                    changeLoginButtonEnabled = resolveChangeLoginButtonEnabled(viewState.currentLogin),
                    errorMessage = errorMessage,
                )
            }
        }
    }
}
