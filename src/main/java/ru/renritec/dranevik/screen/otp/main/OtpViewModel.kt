// Written from its callers (the phone OtpScreen and screenOtpModule), over BaseOtpViewModel as the TV OtpViewModel is.
package ru.renritec.dranevik.screen.otp.main

import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.login.AvailableLogins
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.screen.core.BaseOtpViewModel
import ru.renritec.dranevik.screen.otp.api.OtpDestinationMode
import ru.renritec.dranevik.screen.otp.api.OtpDestinationRouter
import ru.renritec.dranevik.screen.otp.api.OtpScreenLogger
import ru.renritec.dranevik.token.TokenRepository
import ru.renritec.dranevik.screen.otp.core.R as CoreR
import ru.renritec.dranevik.common.R

/**
 * The phone code screen's model: the typed code goes to the base (which verifies it once complete), the primary button
 * asks for a new code, the secondary one asks for it on the other available login, and back leaves the screen.
 */
class OtpViewModel(
    timeLeft: Int?,
    login: String?,
    blockingMessage: String?,
    authScreenResultDispatcher: AuthScreenResultDispatcher,
    availableLogins: AvailableLogins?,
    loginHelper: LoginHelper,
    authNotificationManager: AuthNotificationManager,
    errorMessageResolver: ErrorMessageResolver,
    resourcesProvider: ResourcesProvider,
    ruPassApi: RuPassApi,
    otpMode: OtpDestinationMode,
    router: OtpDestinationRouter,
    screenLogger: OtpScreenLogger?,
    tokenRepository: TokenRepository,
    isPromoAgreed: Boolean,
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
    isContinuous = false,
) {

    fun setPincode(code: String) = onCodeChanged(code)

    fun submit() = onGetCodeButtonClicked()

    fun resend() {
        viewState = viewState.copy(currentLogin = viewState.availableLogins.first { it != viewState.currentLogin })
        onGetCodeButtonClicked()
    }

    fun back() = router.back()

    /** The get-code text once the timer ends, else the countdown template filled with the seconds left. */
    override fun formatTimerText(tick: Int, isFinished: Boolean): String =
        if (isFinished) resourcesProvider.getString(R.string.dranevik_screen_otp_core_button_get_code)
        else resourcesProvider.getString(CoreR.string.dranevik_screen_otp_button_timer_template, tick)
}
