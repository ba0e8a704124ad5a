/*
 * Serializes a bind-phone OTP request; the two-argument constructor sends current_phone as an
 * empty string rather than null.
 */
package unnamed

import ru.renritec.dranevik.network.otp.OtpPhoneSendMethod as OtpMethodType

internal data class BindPhoneSendOtpRequestBody(
    @field:JsonName("current_phone") private val currentPhone: String?,
    @field:JsonName("phone") private val phone: String,
    @field:JsonName("send_method") private val otpMethodType: OtpMethodType?,
) {
    constructor(phone: String, otpMethodType: OtpMethodType?) : this("", phone, otpMethodType)
}
