/*
 * Logs in by password with either an email or a phone contact and returns the server's TokenModel,
 * sending the repository's device token along.
 */
package unnamed

public class LoginAction(
    private val repository: AuthRepository,
    private val login: ContactInfo,
    private val password: String,
) {
    public suspend fun run(): TokenModel {
        // The device token is fetched before the branch so either request body can use it; if this
        // call throws, no login request is sent.
        val deviceCode = repository.fetchDeviceToken()

        return when (login) {
            is EmailContact -> repository.authApi().loginEmail(
                params = 3,
                body = AuthEmailRequestBody(
                    email = login.email,
                    password = password,
                    deviceCode = deviceCode,
                ),
            )

            is PhoneContact -> repository.authApi().loginPhone(
                params = 3,
                body = AuthPhoneRequestBody(
                    phone = login.phone,
                    password = password,
                    deviceCode = deviceCode,
                ),
            )
        }
    }
}
