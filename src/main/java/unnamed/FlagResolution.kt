/*
 * Answers from the stored token-activated DataStore flag, falling back to hasToken() when none is
 * stored.
 */
package unnamed

import kotlinx.coroutines.flow.first

class FlagResolution(private val tokenRepository: TokenRepositoryImpl) {
    suspend operator fun invoke(): Boolean =
        tokenRepository.dataStore().data.first()[TokenRepositoryImpl.TOKEN_ACTIVATED_KEY]
            ?: tokenRepository.hasToken()
}
