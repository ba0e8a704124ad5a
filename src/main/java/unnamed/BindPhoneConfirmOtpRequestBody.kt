/*
 * Holds the phone and otp strings, each field tagged with a qrc key.
 */
package unnamed

data class BindPhoneConfirmOtpRequestBody(
    @field:qrc("phone") val phone: String,
    @field:qrc("otp") val otp: String
)
