/*
 * Requests a one-time password for a login. An email contact gets an email OTP request and a phone
 * contact gets a phone OTP request. The optional captcha token goes into either request body.
 */
package unnamed

class LoginRequestSender(
    private val login: LoginData,
    private val owner: OAuthApiClient,
    private val captcha: String?,
    private val otpPhoneSendMethod: OtpMethodType?
) {
    suspend operator fun invoke(): OtpInfo {
        return when (login) {
            is EmailContact -> {
                owner.api().sendEmailOtp(
                    appId = 3,
                    otpEmailRequestBody = OtpEmailRequestBody(
                        email = login.email,
                        captchaToken = captcha
                    )
                )
            }
            is PhoneContact -> {
                // For phone logins, a null otpPhoneSendMethod throws IllegalStateException before
                // the request is sent.
                owner.api().sendPhoneOtp(
                    appId = 3,
                    otpPhoneRequestBody = OtpPhoneRequestBody(
                        phone = login.phone,
                        captchaToken = captcha,
                        method = otpPhoneSendMethod ?: error("Otp send method must be set.")
                    )
                )
            }
        }
    }
}
