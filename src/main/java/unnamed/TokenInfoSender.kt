/*
 * Stores the token info string under the refresh token key in the given preferences.
 */
package unnamed

class TokenInfoSender(
    private val tokenInfoString: String
) {

    suspend fun send(preferences: Preferences) {
        preferences[RefreshTokenRepository.TOKEN_KEY] = tokenInfoString
    }
}
