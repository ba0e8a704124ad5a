/*
 * Refreshes the stored token pair by posting the current JWT and refresh token to the token
 * endpoint and taking the new tokens from the response's Set-Cookie headers. The class holds no
 * state of its own: storage, the HTTP client, headers and logging all come from the repository it
 * wraps. The outcome depends on the response. A null response returns FailureResult(2) and leaves
 * the tokens alone. A status in the error ranges clears them. Any other non-success status returns
 * FailureResult with the tokens kept. Success saves the new pair.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import io.ktor.http.setCookie
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger as CrashlyticsLogger

/**
 * Обновление токена через `multipass/api/v3/accounts/token/`.
 *
 * Поток:
 * 1. Читает текущие JWT/refresh из хранилища; при отсутствии refresh — чистит токен и возвращает
 *    [RefreshTokenRepositoryImpl.RefreshResult.ErrorResult] (код 6).
 * 2. Шлёт запрос на обновление с текущими токенами.
 * 3. По ожидаемому ошибочному статусу чистит токен; по успеху — сохраняет jwt+refresh.
 *
 * Результат передаётся в [RefreshTokenRepositoryImpl.logRefreshResult] и возвращается вызывающему.
 */
internal class RefreshTokenWork(private val repository: RefreshTokenRepositoryImpl) {

    /**
     * Each result that computeResult returns is logged before it goes back to the caller. When
     * computeResult throws, the exception skips logging and reaches the caller.
     */
    suspend operator fun invoke(scope: CoroutineScope): RefreshTokenRepositoryImpl.RefreshResult {
        val result = computeResult()
        repository.logRefreshResult(result)
        return result
    }

    private suspend fun computeResult(): RefreshTokenRepositoryImpl.RefreshResult {
        val info = repository.getTokenInfo()
        // A missing token record and a record without a refresh token are handled the same way:
        // the stored token is cleared and error code 6 is returned.
        if (info?.refreshToken == null) {
            repository.clearToken()
            return RefreshTokenRepositoryImpl.RefreshResult.ErrorResult(6, "Отсутствует refresh-токен", null)
        }
        repository.log("начинаем запрос на обновление токена")
        // Tokens reach the exception log only through tokenCache.mask, never in raw form.
        CrashlyticsLogger.log("JWT ${repository.tokenCache.mask(info.jwt)}")
        CrashlyticsLogger.log("Refresh ${repository.tokenCache.mask(info.refreshToken)}")
        val client = repository.httpClient.value
        val response = repository.safePost(client) {
            // Turning expectSuccess off stops Ktor from throwing on non-2xx statuses, so the
            // status checks below can sort them.
            expectSuccess = false
            url(repository.baseUrl + "multipass/api/v3/accounts/token/")
            applyDefaultParams(repository.defaultParameters)
            headers {
                repository.userAgent?.let { append(HttpHeaders.UserAgent, it) }
                append(HttpHeaders.Authorization, "Bearer ${info.jwt}")
                // The JWT goes in as a bearer header and the refresh token as a cookie. The three
                // headers below are added only when their provider or value is non-null.
                append(HttpHeaders.Cookie, "refreshToken=${info.refreshToken}")
                append("x-device-Id", repository.deviceId)
                repository.appMetricaProvider?.let { append("x-appmetrica-device-id", it.instance.provideAppMetricId()) }
                repository.visitorIdProvider.instance.visitorId()?.let { append("visitorid", it) }
            }
        }
        // A null from safePost is reported and returned as FailureResult(2) without clearing the
        // stored tokens.
        if (response == null) {
            CrashlyticsLogger.log("visitorId: ${repository.visitorIdProvider()}")
            CrashlyticsLogger.recordException(RefreshTokenRepositoryImpl.RefreshTokenResponseNullException())
            return RefreshTokenRepositoryImpl.RefreshResult.FailureResult(2)
        }
        if (!response.status.isSuccess()) {
            val status = response.status.value
            // Only statuses inside either error range clear the tokens. The response body is read
            // through runCatching, so a failed read gives a null body instead of an exception.
            if (status in (RefreshTokenRepositoryImpl.clientErrorRange + RefreshTokenRepositoryImpl.serverErrorRange)) {
                repository.clearToken()
                CrashlyticsLogger.log("JWT token: ${repository.tokenCache.mask(info.jwt)}")
                CrashlyticsLogger.log("refreshToken: ${repository.tokenCache.mask(info.refreshToken)}")
                return RefreshTokenRepositoryImpl.RefreshResult.ErrorResult("Рефреш токена завершился с ошибкой", status, runCatching { response.bodyAsText() }.getOrNull())
            }
            return RefreshTokenRepositoryImpl.RefreshResult.FailureResult("Запрос обновления завершился с неожиданным статусом", status)
        }

        try {
            // The new tokens are looked up by cookie name in the Set-Cookie headers, not in the
            // response body.
            val cookies = response.setCookie()
            val newJwt = repository.findCookieValue(cookies, "jwt")
            val newRefresh = repository.findCookieValue(cookies, "refreshToken")
            CrashlyticsLogger.log("visitorId: ${repository.visitorIdProvider()}")
            CrashlyticsLogger.log("Получили JWT ${repository.tokenCache.mask(newJwt)}")
            CrashlyticsLogger.log("Получили Refresh ${repository.tokenCache.mask(newRefresh)}")
            // The same-token and expiry checks below only report to the exception log. None of
            // them stops the save.
            if (newJwt == info.jwt) {
                CrashlyticsLogger.log("Получили JWT token такой же, как и отправили")
                CrashlyticsLogger.recordException(RefreshTokenRepositoryImpl.JwtTokenTheSameException())
            }
            if (newRefresh == info.refreshToken) {
                CrashlyticsLogger.log("Получили Refresh token такой же, как и отправили")
                CrashlyticsLogger.recordException(RefreshTokenRepositoryImpl.RefreshTokenTheSameException())
            }
            // isExpired can return null. Comparing with true treats null as not expired.
            if (repository.tokenCache.isExpired(newJwt) == true) {
                CrashlyticsLogger.log("Получили протухший JWT токен ${repository.tokenCache.mask(newJwt)}")
                CrashlyticsLogger.recordException(RefreshTokenRepositoryImpl.TokenIsExpiredException("JWT"))
            }
            if (repository.tokenCache.isExpired(newRefresh) == true) {
                CrashlyticsLogger.log("Получили протухший рефреш токен ${repository.tokenCache.mask(newRefresh)}")
                CrashlyticsLogger.recordException(RefreshTokenRepositoryImpl.TokenIsExpiredException("REFRESH"))
            }
            // A missing JWT clears the stored tokens and returns error code 4 with the HTTP
            // status. A missing or blank refresh token, by contrast, is only reported.
            if (newJwt == null) {
                repository.clearToken()
                return RefreshTokenRepositoryImpl.RefreshResult.ErrorResult(4, "Токен отсутствует в ответе на рефреш", response.status.value)
            }
            if (newRefresh.isNullOrBlank()) {
                CrashlyticsLogger.log("visitorId: ${repository.visitorIdProvider()}")
                CrashlyticsLogger.recordException(RefreshTokenRepositoryImpl.EmptyRefreshTokenException(repository.getTag()))
            } else {
                CrashlyticsLogger.log("refreshToken=${repository.tokenCache.mask(newRefresh)}")
            }
            // Тело читается на Dispatchers.Default; ошибка разбора не прерывает обновление
            val body = try {
                withContext(Dispatchers.Default) { response.body<RefreshTokenRepositoryImpl.RefreshTokenResponse>() }
            } catch (ce: CancellationException) {
                throw ce
            } catch (_: Throwable) {
                null
            }
            // The grace-case flag is only reported. The tokens are saved anyway.
            if (body?.isGraceCase == true) {
                CrashlyticsLogger.log("visitorId: ${repository.visitorIdProvider()}")
                CrashlyticsLogger.log("Jwt token успешно получен, но is_grace_case = true")
                CrashlyticsLogger.recordException(RefreshTokenRepositoryImpl.GraceCaseTokenException())
            }
            // newJwt is known to be non-null here, but newRefresh may still be null or blank when
            // it is passed to saveToken.
            repository.saveToken(newJwt, newRefresh)
            return RefreshTokenRepositoryImpl.RefreshResult.NoopResult
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            CrashlyticsLogger.log("visitorId: ${repository.visitorIdProvider()}")
            CrashlyticsLogger.recordException(RefreshTokenRepositoryImpl.HandleSuccessRefreshTokenException(e))
            throw e
        }
    }
}
