package unnamed

/**
 * Request body with the email to send an OTP to.
 *
 * @param email Email to get OTP to.
 * @param captcha Captcha token.
 */
data class OtpEmailRequestBody(
    @field:JsonField("email")
    private val email: String,
    @field:JsonField("captcha")
    private val captcha: String?
)
