/*
 * Keeps the stored account session alive by exchanging the saved refresh token for new tokens, and
 * ends that session on logout, building on the storage, HTTP client, host and logging of
 * RefreshTokenRepository. Both operations read the current token pair through getTokenInfo. Each
 * posts a JSON body of the refresh token plus a fixed client id, with the same identifying
 * headers, and calls clear when the session cannot go on. refreshToken suspends and reports its
 * outcome as a logged RefreshResult. clearAndLogout returns at once and does its work in the
 * repository's own scope.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider

/**
 * @param defaultParameters дополнительные параметры, которые будут присоединены к каждому сетевому запросу
 */
class OauthRefreshTokenRepository(
    private val deviceId: String,
    private val userAgent: String? = null,
    private val workDispatcher: CoroutineDispatcher = Dispatchers.IO,
    hostProvider: RenritecHostProvider,
    private val appMetricIdProvider: (() -> String)?,
    private val visitorIdProvider: () -> String?,
    private val defaultParameters: Map<String, String>
) : RefreshTokenRepository(
    deviceId = deviceId,
    userAgent = userAgent,
    workDispatcher = workDispatcher,
    hostProvider = hostProvider,
    appMetricIdProvider = appMetricIdProvider,
    visitorIdProvider = visitorIdProvider,
    defaultParameters = defaultParameters,
) {

    override val logTag: String = "OauthRefreshTokenRepository"

    /**
     * Выход из аккаунта - зануляем данные об учетной записи и отправляем запрос на логаут
     */
    override fun clearAndLogout() {
        // выполняем работу при помощи только своего coroutine-scope
        repositoryScope.launch {
            // Without stored token info there is nothing to revoke, so the coroutine ends without
            // clearing anything or calling the server.
            val tokenInfo = getTokenInfo() ?: return@launch

            // Both tokens are copied out before clear wipes the cache, because the request below
            // still needs them.
            val accessToken = tokenInfo.accessToken
            // A missing refresh token also ends the logout early, and the local data is then left
            // untouched.
            val refreshToken = tokenInfo.refreshToken ?: return@launch

            // чистим данные в локальном кеше
            clear()

            // отправляем запрос на разрыв сессии на стороне бекенда
            runCatching {
                // runCatching swallows any network or server failure and the response is ignored,
                // so logout counts as done locally even if the backend rejects the request.
                client.request {
                    url(hostUrl + LOGOUT_PATH)
                    attachDefaultParameters(defaultParameters) // обязательные доп-параметры
                    contentType(ContentType.Application.Json)

                    val data = RefreshTokenData(refreshToken, CLIENT_ID)
                    setBody(data)

                    headers {
                        userAgent?.let { append(HttpHeaders.UserAgent, it) }
                        // The access token captured before clear authorises the logout; the header
                        // set is the same one that refreshToken sends.
                        append(HttpHeaders.Authorization, "Bearer $accessToken")
                        append("x-device-Id", deviceId)
                        appMetricIdProvider?.let {
                            // The optional provider is invoked anew for each request; the
                            // visitorid header below is added only when its provider returns
                            // non-null.
                            append("x-appmetrica-device-id", it.invoke())
                        }
                        visitorIdProvider()?.let {
                            append("visitorid", it)
                        }
                    }
                    method = HttpMethod.Post
                }
            }
        }
    }

    /**
     * Выполняет обновление токена сохраненным refreshToken-ом
     */
    override suspend fun refreshToken(): RefreshResult {
        // Storage access, the network call and the clearing all run on workDispatcher, so callers
        // may invoke this from any context.
        return withContext(workDispatcher) {
            // обновляем токен по старому refresh-токену
            val lastTokenInfo = getTokenInfo()
            //   если его нет, то и рефрешить смысла нет
            if (lastTokenInfo?.refreshToken == null) {
                // With no refresh token the session cannot be renewed, so any leftover access
                // token is removed and callers get a permanent failure without a network call.
                clear()
                val result = RefreshResult.PermanentlyForbidden("Отсутствует refresh-токен")
                logRefreshResult(result)
                return@withContext result
            }

            // Every branch of this block yields exactly one RefreshResult, so logging and
            // returning happen in a single place after it.
            val result = run {
                logBreadcrumb("начинаем запрос на обновление токена")
                // A null result from safePost is treated as a transient failure, and the stored
                // tokens stay in place for a later attempt.
                val refreshResponse =
                    client.safePost {
                        // Turns off Ktor's exception on non-2xx responses so the status can be
                        // sorted below instead of being thrown.
                        expectSuccess = false

                        url(hostUrl + REFRESH_TOKEN_PATH)
                        attachDefaultParameters(defaultParameters) // обязательные доп-параметры
                        contentType(ContentType.Application.Json)

                        val data = RefreshTokenData(lastTokenInfo.refreshToken, CLIENT_ID)
                        setBody(data)

                        headers {
                            userAgent?.let { append(HttpHeaders.UserAgent, it) }
                            append(
                                HttpHeaders.Authorization,
                                "Bearer ${lastTokenInfo.accessToken}"
                            )
                            append("x-device-Id", deviceId)
                            appMetricIdProvider?.let {
                                append("x-appmetrica-device-id", it.invoke())
                            }
                            visitorIdProvider()?.let {
                                append("visitorid", it)
                            }
                        }
                    } ?: return@run RefreshResult.TemporarilyUnavailable("refreshResponse = null")

                // The two ranges joined cover 400..599. A 401 or 503 clears the session and gives
                // PermanentlyForbidden with that code. Any other non-2xx status, such as 302,
                // gives TemporarilyUnavailable and keeps the tokens.
                if (!refreshResponse.status.isSuccess()) {
                    // если пришла не успешная неавторизация, то повторять не нужно
                    return@run if ((CLIENT_ERROR_HTTP_CODES + SERVER_ERROR_HTTP_CODES)
                            .contains(refreshResponse.status.value)
                    ) {
                        clear()
                        RefreshResult.PermanentlyForbidden(
                            reason = "Рефреш токена закончился с ошибкой",
                            statusCode = refreshResponse.status.value,
                        )
                    } else {
                        RefreshResult.TemporarilyUnavailable(
                            reason = "Запрос обновления завершился с неожиданным статусом",
                            statusCode = refreshResponse.status.value,
                        )
                    }
                }

                // парсим данные на Default
                val tokenModel =
                    withContext(Dispatchers.Default) { refreshResponse.body<TokenModel>() }

                val token = tokenModel.token
                val newRefreshToken = tokenModel.refreshToken

                // A 2xx reply without access_token, for example an empty JSON object, is cleared
                // and reported as PermanentlyForbidden carrying status 200, since later requests
                // could not be authorised.
                if (token != null) {
                    // сохраняем все полученные данные
                    saveToken(token, newRefreshToken)
                    // Success is returned after saveToken stores the new access token together
                    // with the refresh token from the reply, which may be null.
                    RefreshResult.Success
                } else { // без него не сможем работать дальше
                    clear()
                    RefreshResult.PermanentlyForbidden(
                        reason = "Токен отсутствует в ответе на рефреш",
                        statusCode = refreshResponse.status.value,
                    )
                }
            }

            // Reached by every path except the missing refresh token case above, which logs its
            // own result.
            logRefreshResult(result)
            return@withContext result
        }
    }

    /**
     * Данные для отправки для рефреша токена
     */
    @Serializable
    data class RefreshTokenData(
        /**
         * по старому refresh-токену
         */
        @SerialName("refresh_token")
        val refreshToken: String,
        /**
         *  фиксированный идентификатор клиента
         */
        @SerialName("client_id")
        val clientId: String,
    )

    /**
     * Ответ со всеми данными об учетной записи и токенах
     */
    @Serializable
    data class TokenModel(
        /**
         * access-токен, без него работать дальше нельзя
         */
        @SerialName("access_token")
        val token: String? = null,
        /**
         * новый refresh-токен
         */
        @SerialName("refresh_token")
        val refreshToken: String? = null,
    )

    /**
     * Paths are appended to hostUrl as they are. The two public ranges are combined only in
     * refreshToken, where together they decide which failed statuses end the session.
     */
    companion object {
        /**
         * путь обновления токена
         */
        private const val REFRESH_TOKEN_PATH: String = "multipass/api/v3/accounts/oauthtoken"

        /**
         * путь выхода из аккаунта
         */
        private const val LOGOUT_PATH: String = "multipass/api/v3/accounts/oauthlogout"

        /**
         *  фиксированный идентификатор клиента
         */
        private const val CLIENT_ID: String = "YOUR_OAUTH_CLIENT_ID"

        /**
         * Коды ошибок 4хх, от которых нельзя восстановиться без обновления токена авторизации
         */
        val CLIENT_ERROR_HTTP_CODES = 400..499

        /**
         * Коды ошибок 5хх, от которых нельзя восстановиться без обновления токена авторизации
         */
        val SERVER_ERROR_HTTP_CODES = 500..599
    }
}
