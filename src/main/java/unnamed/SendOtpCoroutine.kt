/*
 * Runs a SendOtpContinuation for the phone and method through the owner's runRequest and returns
 * its result.
 */
package unnamed

internal class SendOtpCoroutine(
    private val owner: OAuthApiClient,
    private val phone: String,
    private val otpMethodType: ContactMethod,
) {
    suspend operator fun invoke() =
        owner.runRequest(SendOtpContinuation(owner, phone, otpMethodType, null))
}
