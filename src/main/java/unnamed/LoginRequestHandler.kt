/*
 * Requests a password reset for an email or phone login, passing the value returned by client.sign
 * along with it.
 */
package unnamed

internal class LoginRequestHandler(
    private val client: OAuthApiClient,
    private val login: LoginData,
) {
    suspend operator fun invoke(): PasswordStatusResponseModel? {
        val uuid = client.sign()
        // Any LoginData other than these two subtypes throws NoWhenBranchMatchedException.
        return when (login) {
            is EmailLogin -> client.multipassApi.requestEmailPasswordReset(3, login.email, uuid)
            is PhoneLogin -> client.multipassApi.requestPhonePasswordReset(3, login.phoneNumber, uuid)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
