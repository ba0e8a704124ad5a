/*
 * Fetches a UUID first, then sends the OTP login request carrying it.
 */
package unnamed

private suspend fun OAuthApiClient.loginOtp(login: ContactInfo, otpPhoneSendMethod: ContactMethod) =
    requestUuid().let { uuid ->
        jsonRequestObj {
            loginOtp(login, uuid, otpPhoneSendMethod)
        }
    }
