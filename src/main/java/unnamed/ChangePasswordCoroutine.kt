/*
 * Sends a password-change request for the login's value and the new password through the password
 * repository.
 */
package unnamed

import ru.renritec.dranevik.network.service.models.PasswordChangeRequestBody

/**
 * Submits [newPassword] for [login].
 */
internal suspend fun OAuthApiClient.changePassword(login: LoginData, newPassword: String) {
    passwordRepository().setPassword(
        3,
        PasswordChangeRequestBody(login.value(), newPassword)
    )
}
