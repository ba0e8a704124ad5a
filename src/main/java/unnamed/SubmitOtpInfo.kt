/*
 * Ends the loading state and navigates to the OTP screen for the given login.
 */
package unnamed

import ru.renritec.dranevik.impl.tv.DraneVikRouter

private suspend fun AuthInputViewModel.submitOtpInfo(otpInfo: OtpInfo, login: LoginData) {
    updateState(isLoading = false)

    val otpScreen = OtpScreen(
        login = login.text(),
        timeLeft = otpInfo.timeLeft ?: otpInfo.resendTimeout(),
        isPassportChecked = destination == AuthDestination.PhoneBindingTvContinuous,
    )

    (router as DraneVikRouter).navigateTo(otpScreen)
}
