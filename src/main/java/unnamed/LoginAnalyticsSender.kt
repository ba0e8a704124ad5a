/*
 * Resets the login handler's state, then reports a code-request analytics event with the OTP
 * countdown.
 */
package unnamed

class LoginAnalyticsSender(
    private val handler: LoginHandler,
    private val login: LoginData,
) {
    suspend operator fun invoke(
        otpInfo: OtpInfo,
    ) {
        handler.updateState(null, false, null, false, null, 61)
        if (handler.login != null) {
            // ignore
        }
        // The countdown uses the remaining time when known, otherwise the full period.
        handler.analyticsTarget.onLoginCodeRequested(
            loginId = login.loginId,
            counting = otpInfo.timeLeft ?: otpInfo.period,
            phoneEntered = handler.state.enabled,
        )
    }
}
