package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import ru.renritec.multiplatform.core.networkclient.plugins.auth.api.exceptions.NoTokenProvidedException

/**
 * Под блокировкой [AuthInterceptor.tokenHolder] сверяет токен из заголовка запроса с токеном провайдера.
 *
 * @param jwtTokenFromHeader токен, извлечённый из заголовка запроса.
 * @param request исходный запрос.
 * @param config конфигурация авторизации.
 * @return запрос с актуальным токеном или null, если подставлять нечего.
 */
class TokenValidationContinuation(
    private val interceptor: AuthInterceptor,
    private val jwtTokenFromHeader: String,
    private val request: NetworkRequest2,
    private val config: AuthConfig,
) : suspend (CoroutineScope) -> NetworkRequest2? {
    override suspend fun invoke(scope: CoroutineScope): NetworkRequest2? {
        // The lock serializes concurrent requests. A later request whose header token was already
        // replaced sees a different current token and takes branch 1 instead of refreshing again.
        return interceptor.tokenHolder.withLock {

            val currentTokenResult =
                (interceptor.pluginConfig.authProvider as DefaultAuthProvider).tokenRepository.currentToken()

            // 1) Если в AuthProvider уже есть токен и он отличается от токена из заголовка
            if (currentTokenResult != null && currentTokenResult != jwtTokenFromHeader) {
                // Возвращаем новую реплику запроса с актуальным токеном
                return AuthInterceptor.addAuthHeader(request, config, currentTokenResult)
            }

            // 2) Иначе передаём токен из заголовка в репозиторий токенов
            val shouldReattach = (interceptor.pluginConfig.authProvider as DefaultAuthProvider).tokenRepository
                .refreshToken(jwtTokenFromHeader)
            // If refreshToken returns false, no request is rebuilt and the result is null.
            if (shouldReattach) {
                val newTokenResult =
                    (interceptor.pluginConfig.authProvider as DefaultAuthProvider).tokenRepository.currentToken()

                // A successful refresh that leaves no token is reported, not thrown, and yields
                // null.
                if (newTokenResult == null) {
                    val exception = NoTokenProvidedException("\u0422\u043e\u043a\u0435\u043d \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d \u0432 AuthProvider.")
                    ErrorReporter.instance.report(exception)
                    return null
                }

                return AuthInterceptor.addAuthHeader(
                    request,
                    config,
                    newTokenResult
                )
            }

            // Null also covers an unchanged token that the repository did not replace.
            return null
        }
    }
}
