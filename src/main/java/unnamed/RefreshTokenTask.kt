/*
 * Runs one token refresh through the visitor-id service's fetchOnce wrapper and discards both the
 * result and any thrown error.
 */
package unnamed

import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepositoryImpl

private class RefreshTokenTask(
    private val owner: RefreshTokenRepositoryImpl,
    private val currentToken: String,
    private val visitorId: String,
    private val refreshToken: String
) {

    /**
     * Выполняет обновление токена. Любые ошибки, включая отмену, игнорируются.
     */
    suspend operator fun invoke() {
        // runCatching also catches CancellationException, so a cancelled refresh returns normally.
        runCatching {
            owner.visitorIdApiService.value.fetchOnce {
                owner.refreshToken(currentToken, visitorId, refreshToken)
            }
        }
    }
}
