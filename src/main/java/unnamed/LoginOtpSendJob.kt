/*
 * Sends a registration request for an email or phone login with the agreements and captcha, and
 * returns the OTP info the API answers with.
 */
package unnamed

class LoginOtpSendJob(
    private val login: LoginData,
    private val reg: OAuthApiClient,
    private val agreements: StringHolder,
    private val captcha: String,
    private val otpMethodType: OtpMethodType?
) {
    suspend operator fun invoke(): OtpInfo? {
        // The when is exhaustive, so a new LoginData subtype needs its own branch here.
        return when (login) {
            is EmailContact ->
                reg.api()
                    .registerEmail(
                        3, RegisterEmailRequestBody(
                            login.email, agreements, captcha
                        )
                    )

            is PhoneContact ->
                reg.api()
                    .registerPhone(
                        3, RegisterPhoneRequestBody(
                            login.phone, agreements,
                            otpMethodType ?: return run {
                                // A phone login without an OTP method calls no API: it reports
                                // through CoroutineErrors.fail and returns null.
                                CoroutineErrors.fail("Otp send method must be set.")
                                null
                            },
                            captcha
                        )
                    )
        }
    }
}
