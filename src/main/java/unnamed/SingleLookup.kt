/*
 * Gets AuthRepository from the Koin scope and requests a device token.
 */
package unnamed

private suspend fun org.koin.core.scope.Scope.SingleLookup(deviceId: String): Any? {
    val authRepository: AuthRepository = get()
    return authRepository.tokenRepository.requestToken(deviceId)
}
