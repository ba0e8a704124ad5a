/*
 * Resolves a TokenChecker from the Koin scope on each call and returns its repository's checkToken
 * result.
 */
package unnamed

import org.koin.core.scope.Scope

class SingleFetchAction(private val scope: Scope) {

    suspend operator fun invoke(): Any? {
        val useCase = scope.get<TokenChecker>()
        return useCase.tokenRepository.checkToken()
    }
}
