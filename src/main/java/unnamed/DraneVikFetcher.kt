/*
 * Fetches a client's token; the TokenChecker is only created on the first call.
 */
package unnamed

class DraneVikFetcher(
    private val draneVik: Lazy<TokenChecker>,
) {
    suspend operator fun invoke(
        clientId: String,
    ): String? = draneVik.value.tokenRepository.fetchToken(clientId)
}
