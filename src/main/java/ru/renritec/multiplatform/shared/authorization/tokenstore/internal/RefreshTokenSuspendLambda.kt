/*
 * Performs a single token refresh for RefreshTokenRepositoryImpl: it loads the stored tokens,
 * sends them to the remote refresh endpoint and maps the outcome to a RefreshResult. Each returned
 * result goes through handleRefreshResult first, and a successful refresh also stores the new
 * tokens through saveToken. Breadcrumbs and recorded exceptions serve as diagnostics, and most
 * anomalies found here (repeated, expired or blank tokens, a grace-case body, parallel calls) are
 * only logged without changing the result. requestCounter is state shared across calls and counts
 * requests that are currently in flight.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepositoryImpl.EmptyRefreshTokenException
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepositoryImpl.GraceCaseTokenException
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepositoryImpl.HandleSuccessRefreshTokenException
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepositoryImpl.JwtTokenTheSameException
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepositoryImpl.MultipleRefreshRequestsException
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepositoryImpl.RefreshTokenException
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepositoryImpl.RefreshTokenResponseNullException
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepositoryImpl.RefreshTokenTheSameException
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepositoryImpl.TokenIsExpiredException
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepositoryImpl.TokenIsNullException
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepositoryImpl.TokenMismatchException
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepositoryImpl.TokenNotFoundInRedisException
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepositoryImpl.TryRefreshAfterClearException

/**
 * Resolves to one of four outcomes: RefreshFailed when the stored tokens are missing or the server
 * rejects them, TemporarilyUnavailable when there is no response or an unexpected status,
 * RefreshSuccess after saving new tokens, or a rethrown exception if handling a successful
 * response fails.
 */
private suspend fun RefreshTokenRepositoryImpl.refreshToken(): RefreshResult {
    val oldTokenModel = tokenStorage.loadTokenInfo()
    val refreshToken = oldTokenModel?.refreshToken

    // A null model also makes refreshToken null, so this single check covers both cases and no
    // request is sent. The resulting failure carries no status code.
    if (oldTokenModel == null || refreshToken == null) {
        breadcrumbLogger.addBreadcrumb("oldTokenModel == null=${oldTokenModel == null}")
        // This is hard-coded to true because, inside this branch, refreshToken is null in every
        // case.
        breadcrumbLogger.addBreadcrumb("refreshToken == null=true")
        breadcrumbLogger.addBreadcrumb("oldTokenModel?.accessToken == null=${oldTokenModel?.accessToken == null}")
        breadcrumbLogger.recordException(
            TryRefreshAfterClearException("Вызов рефреша после удаления токена")
        )

        return RefreshResult.RefreshFailed(
            errorMessage = "Отсутствует refresh-токен"
        ).also { handleRefreshResult(it) }
    }

    breadcrumbLogger.addBreadcrumb("$logTag: начинаем запрос на обновление токена")
    breadcrumbLogger.addBreadcrumb("JWT ${tokenHandler.mask(oldTokenModel.accessToken)}")
    breadcrumbLogger.addBreadcrumb("Refresh ${tokenHandler.mask(oldTokenModel.refreshToken)}")

    // The counter is incremented before the request and decremented after it, so a count above 1
    // means another call is still in flight. For example, with two overlapping calls the second
    // one sees 2 and records MultipleRefreshRequestsException, but its request is still sent.
    requestCounter.incrementAndGet().let { count ->
        if (count > 1) {
            val visitorId = visitorIdProvider()

            breadcrumbLogger.addBreadcrumb("visitorId: $visitorId")
            breadcrumbLogger.recordException(
                MultipleRefreshRequestsException("Несколько параллельных рефрешей $count")
            )
        }
    }
    // The finally block decrements the counter even when the request throws or is cancelled, so
    // the count returns to its previous value. The raw response is closed by use once
    // RefreshResponse has been built from it. A null result from sendRefreshRequest leaves
    // refreshResponse null.
    val refreshResponse = try {
        remoteDataSource.sendRefreshRequest(
            authorizationHeader = "Bearer ${oldTokenModel.accessToken}",
            refreshTokenParam = "refreshToken=${oldTokenModel.refreshToken}",
        )?.use { RefreshResponse(it) }
    } finally {
        requestCounter.decrementAndGet()
    }

    // A missing response is reported as temporarily unavailable, not as a refresh failure, and
    // carries no status code.
    if (refreshResponse == null) {
        val visitorId = visitorIdProvider()

        breadcrumbLogger.addBreadcrumb("visitorId: $visitorId")
        breadcrumbLogger.recordException(
            RefreshTokenResponseNullException("Не дождались ответа от сервера")
        )

        return RefreshResult.TemporarilyUnavailable(
            errorMessage = "refreshResponse = null",
            statusCode = null
        ).also { handleRefreshResult(it) }
    }

    val statusCode = refreshResponse.statusCode
    if (refreshResponse.isSuccessful()) {
        try {
            val newAccessToken = refreshResponse
                .getCookieValue("jwt")
            val newRefreshToken = refreshResponse
                .getCookieValue("refreshToken")

            breadcrumbLogger.addBreadcrumb("visitorId: ${visitorIdProvider()}")
            breadcrumbLogger.addBreadcrumb("Получили JWT ${tokenHandler.mask(newAccessToken)}")
            breadcrumbLogger.addBreadcrumb("Получили Refresh ${tokenHandler.mask(newRefreshToken)}")

            // These equality checks only log the event. A token that comes back unchanged is still
            // saved below.
            if (newAccessToken == oldTokenModel.accessToken) {
                breadcrumbLogger.addBreadcrumb("Получили JWT token такой же, как и отправили")
                breadcrumbLogger.recordException(
                    JwtTokenTheSameException("Полученный JWT токен равен отправленному")
                )
            }
            if (newRefreshToken == oldTokenModel.refreshToken) {
                breadcrumbLogger.addBreadcrumb("Получили Refresh token такой же, как и отправили")
                breadcrumbLogger.recordException(
                    RefreshTokenTheSameException("Полученный Refresh токен равен отправленному")
                )
            }

            // The value is a Boolean meaning "already expired": the parsed expiry is compared with
            // the current time in seconds. For example, an expiry of 1000 with the clock at 1001
            // gives true. An unparseable token gives null, and the == true check then skips it.
            val accessTokenExpirationTime =
                tokenHandler.parseExpiry(newAccessToken)
                    ?.value
                    ?.let { it <= System.currentTimeMillis() / 1000 }

            if (accessTokenExpirationTime == true) {
                breadcrumbLogger.addBreadcrumb("Получили протухший JWT токен ${tokenHandler.mask(newAccessToken)}")
                breadcrumbLogger.recordException(
                    TokenIsExpiredException("JWT")
                )
            }
            val refreshTokenExpirationTime =
                tokenHandler.parseExpiry(newRefreshToken)
                    ?.value
                    ?.let { it <= System.currentTimeMillis() / 1000 }

            if (refreshTokenExpirationTime == true) {
                breadcrumbLogger.addBreadcrumb("Получили протухший рефреш токен ${tokenHandler.mask(newRefreshToken)}")
                breadcrumbLogger.recordException(
                    TokenIsExpiredException("REFRESH")
                )
            }
            // A missing jwt cookie is the only check in the success branch that turns the result
            // into a failure. It comes after the expiry checks, which tolerate a null token.
            if (newAccessToken == null) {
                breadcrumbLogger.recordException(
                    TokenIsNullException("Не получили токен из cookie ${refreshResponse.headers.cookies()?.toString()}")
                )

                return RefreshResult.RefreshFailed(
                    errorMessage = "Токен отсутствует в ответе на рефреш",
                    statusCode = refreshResponse.statusCode
                ).also { handleRefreshResult(it) }
            }
            // A null or blank refresh token is recorded but does not stop the save below.
            if (newRefreshToken.isNullOrBlank()) {
                breadcrumbLogger.addBreadcrumb("visitorId: ${visitorIdProvider()}")
                breadcrumbLogger.recordException(
                    EmptyRefreshTokenException("Jwt token успешно получен, но refresh token null or blank $logTag")
                )
            }

            // A body that cannot be parsed yields no model; cancellation still propagates
            val model = try {
                // The body is parsed on the Default dispatcher. The parsed model is used only to
                // read the grace-case flag.
                withContext(Dispatchers.Default) {
                    refreshResponse.parseModel()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                null
            }

            with(model) {
                // The grace case is logged only and the refresh still succeeds.
                if (this?.isGraceCase == true) {
                    breadcrumbLogger.addBreadcrumb("visitorId: ${visitorIdProvider()}")
                    breadcrumbLogger.addBreadcrumb("Jwt token успешно получен, но is_grace_case = true")
                    breadcrumbLogger.recordException(
                        GraceCaseTokenException("Jwt token успешно получен, но is_grace_case = true")
                    )
                }
            }

            // newAccessToken is known to be non-null at this point, but newRefreshToken may still
            // be null or blank when it is passed on.
            saveToken(newAccessToken, newRefreshToken)

            return RefreshResult.RefreshSuccess.also { handleRefreshResult(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            breadcrumbLogger.addBreadcrumb("visitorId: ${visitorIdProvider()}")
            breadcrumbLogger.recordException(
                HandleSuccessRefreshTokenException(e)
            )
            throw e
        }
    } else if (statusCode in arrayListOf(RefreshTokenRepositoryImpl.UNAUTHORIZED, RefreshTokenRepositoryImpl.BAD_REQUEST)) {
        breadcrumbLogger.addBreadcrumb("JWT token: ${tokenHandler.mask(oldTokenModel.accessToken)}")
        breadcrumbLogger.addBreadcrumb("refreshToken: ${tokenHandler.mask(oldTokenModel.refreshToken)}")
        val errorStatusCode = refreshResponse.statusCode
        // runCatching turns an unreadable body into null, which is then passed on as errorBody.
        val badRequest = runCatching { refreshResponse.bodyText() }.getOrNull()

        // Only a literal 400 is classified further. The "mismatch" match is case-sensitive and
        // checked first, while "Redis" is matched ignoring case. For example, a body containing
        // both words is recorded as TokenMismatchException. A 401 records no exception here but
        // still returns RefreshFailed.
        if (errorStatusCode == 400) {
            when {
                badRequest?.contains("mismatch") == true -> {
                    breadcrumbLogger.recordException(
                        TokenMismatchException("Token mismatch $badRequest")
                    )
                }
                badRequest?.contains("Redis", ignoreCase = true) == true -> {
                    breadcrumbLogger.recordException(
                        TokenNotFoundInRedisException("Token not found in Redis $badRequest")
                    )
                }
                else -> {
                    breadcrumbLogger.recordException(
                        RefreshTokenException("Ошибка рефреша токена $badRequest")
                    )
                }
            }
        }

        return RefreshResult.RefreshFailed(
            errorMessage = "Рефреш токена завершился с ошибкой",
            statusCode = errorStatusCode,
            errorBody = badRequest
        ).also { handleRefreshResult(it) }
    } else {
        // Any other unsuccessful status, for example 500, is reported as temporarily unavailable
        // along with the server's status code.
        return RefreshResult.TemporarilyUnavailable(
            errorMessage = "Запрос обновления завершился с неожиданным статусом",
            statusCode = refreshResponse.statusCode
        ).also { handleRefreshResult(it) }
    }
}
