/*
 * Sends the phone number and contact method to multipassApi.setPhone and returns whatever that
 * call gives back, untyped as Any?.
 */
package unnamed

internal suspend fun sendOtpContinuation(
    repository: OAuthApiClient,
    phone: String,
    otpMethodType: ContactMethod,
): Any? {
    return repository.multipassApi
        .setPhone(
            requestBody = BindPhoneSendOtpRequestBody(
                phone = phone,
                otpMethodType = otpMethodType,
            ),
        )
}
