/*
 * Clears the subtitle in the view model's state, then, when OTP info is present, reports its
 * remaining time to the resend timer.
 */
package unnamed

class ViewStateUpdater(
    private val viewModel: VerificationViewModel,
) {
    suspend operator fun invoke(otpInfo: OtpInfo?) {
        viewModel.updateState(viewModel.currentState().copy(subtitle = null))

        if (otpInfo != null) {
            // timeLeft is used first; period is the fallback when timeLeft is null.
            viewModel.resendTimer.report(otpInfo.timeLeft ?: otpInfo.period)
        }

        if (viewModel.listener != null) {
            viewModel.currentState().currentLogin
            viewModel.scenario
        }
    }
}
