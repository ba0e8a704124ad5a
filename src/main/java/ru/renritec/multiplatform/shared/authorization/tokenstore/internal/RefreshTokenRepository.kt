/*
 * Keeps one access and refresh token pair as JSON under a single DataStore key, and calls the
 * multipass endpoints to renew that pair or to log out. Reads go through getTokenInfo, writes go
 * through saveToken on the repository's own scope, and clear empties the whole store. refreshToken
 * reads the stored pair and posts it as a bearer header plus a refreshToken cookie. It then maps
 * the answer to a RefreshResult: new tokens come from Set-Cookie and are saved, while a 4xx or 5xx
 * status or a missing token clears the store. Each refresh outcome is written as a breadcrumb
 * under logTag.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import io.ktor.client.HttpClient
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.Cookie
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.http.setCookie
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.authorization.tokenstore.TokenDataStoreProvider
import ru.renritec.mutliplatform.core.networkclient.ktorfactory.KtorClientFactory

/**
 * Репозиторий для хранения токенов, их обновления и работы с refresh-цепочкой.
 *
 * @param deviceId Идентификатор устройства (используется в заголовках запросов).
 * @param userAgent Значение поля User-Agent (используется в заголовках запросов).
 * @param workDispatcher Диспатчер, на котором будут выполняться операции в [repositoryScope] и рефреш токенов.
 * @param hostProvider Провайдер хоста апи руту (используется в урлах запросов).
 * @param appMetricIdProvider Функция, отдающая айди пользователя AppMetrica (используется в заголовках запросов).
 * @param visitorIdProvider Функция, отдающая айди посетителя (используется в заголовках запросов).
 * @param defaultParameters Параметры, которые будут добавлены к каждому запросу.
 */
open class RefreshTokenRepository(
    private val deviceId: String,
    private val userAgent: String? = null,
    private val workDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val hostProvider: RenritecHostProvider,
    private val appMetricIdProvider: (() -> String)?,
    private val visitorIdProvider: () -> String?,
    private val defaultParameters: Map<String, String>,
) {
    /**
     * Built on first access, so constructing the repository creates no HTTP client; the same
     * instance serves both refresh and logout.
     */
    protected val client by lazy {
        KtorClientFactory.create()
    }

    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope, so later saveToken and
     * clearAndLogout launches still run.
     */
    protected val repositoryScope: CoroutineScope = CoroutineScope(SupervisorJob() + workDispatcher)

    /**
     * The store is obtained from the provider on the first read or write, not at construction.
     */
    private val tokenStorage: DataStore<Preferences> by lazy { TokenDataStoreProvider.getDataStore() }

    /**
     * Read once at construction. Request paths such as "multipass/api/..." are appended directly,
     * so this value has to end with the separating slash.
     */
    protected val hostUrl = hostProvider.renritecHost

    /**
     * Open so that subclasses can change the prefix that logBreadcrumb puts in front of every
     * breadcrumb.
     */
    protected open val logTag: String = "RefreshTokenRepository"

    /**
     * PermanentlyForbidden is returned on every branch of refreshToken that also clears the store;
     * TemporarilyUnavailable is returned where the stored tokens are kept.
     */
    sealed class RefreshResult {
        object Success : RefreshResult()

        data class TemporarilyUnavailable(
            val reason: String? = null,
            val statusCode: Int? = null,
        ) : RefreshResult()

        data class PermanentlyForbidden(
            val reason: String? = null,
            val statusCode: Int? = null,
            // The server's error text, where the answer carries one (RefreshTokenRepositoryImpl logs it).
            val text: String? = null,
        ) : RefreshResult()
    }

    /**
     * Runs the caller's block first and only then sets the method to POST, so the block cannot
     * change it. Any Throwable from building or executing the request becomes null, which
     * refreshToken reports as TemporarilyUnavailable.
     */
    protected suspend fun HttpClient.safePost(block: HttpRequestBuilder.() -> Unit): HttpResponse? {
        return try {
            val requestBuilder = HttpRequestBuilder()
            block(requestBuilder)
            requestBuilder.method = HttpMethod.Post
            val response: HttpStatement = HttpStatement(requestBuilder, this)
            response.execute()
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Takes only the first snapshot of the store and decodes the JSON under the token key,
     * returning null when nothing is stored. A read or decode error is added as a breadcrumb,
     * recorded, and then rethrown to the caller.
     */
    suspend fun getTokenInfo(): TokenInfo? = withContext(Dispatchers.IO) {
        ExceptionLogger.addBreadcrumb("RefreshTokenRepository.getTokenInfo: start")
        runCatching {
            val value = tokenStorage.data.map { it[TOKEN_STORAGE_VALUE_KEY] }
                .first()?.let { tokenInfo ->
                    Json.decodeFromString<TokenInfo>(tokenInfo)
                }
            ExceptionLogger.addBreadcrumb("RefreshTokenRepository.getTokenInfo: tokenAvailable=${value != null}")
            value
        }.onFailure { throwable ->
            ExceptionLogger.addBreadcrumb(
                "RefreshTokenRepository.getTokenInfo: error ${throwable::class.simpleName} ${throwable.message}",
            )
            ExceptionLogger.recordException(throwable)
        }.getOrThrow()
    }

    /**
     * Сохранить новые токены
     * @param token - access token для авторизации
     * @param refreshToken - refresh token, может быть null
     */
    fun saveToken(token: String, refreshToken: String?) {
        // The write is launched and not awaited, so this function returns before the new pair is
        // in the store. A null refreshToken is stored as it is.
        repositoryScope.launch(Dispatchers.IO) {
            val tokenInfo = TokenInfo(token, refreshToken)
            tokenStorage.edit { preferences ->
                preferences[TOKEN_STORAGE_VALUE_KEY] = Json.encodeToString(tokenInfo)
            }
        }
    }

    suspend fun clear() {
        // Removes every key in this DataStore, not only the token key.
        tokenStorage.edit { preferences ->
            preferences.clear()
        }
    }

    // При логауте нужно очистить текущие токены
    open fun clearAndLogout() {
        repositoryScope.launch {
            // With no stored access token, nothing is cleared and no logout request is sent.
            val token = getTokenInfo()?.accessToken ?: return@launch
            // Local tokens are cleared before the request is made, so they are gone even when the
            // logout call fails. runCatching drops any error from the request.
            clear()
            runCatching {
                val requestBuilder = HttpRequestBuilder()
                requestBuilder.url("${hostUrl}multipass/api/accounts/logout/")
                requestBuilder.attachDefaultParameters(defaultParameters)
                requestBuilder.headers {
                    if (userAgent != null) {
                        append(HttpHeaders.UserAgent, userAgent)
                    }
                    append(HttpHeaders.Authorization, "Bearer $token")
                    append("x-device-Id", deviceId)
                    appMetricIdProvider?.let {
                        val metricId = it.invoke()
                        append("x-appmetrica-device-id", metricId)
                    }
                    val visitorId = visitorIdProvider()
                    if (visitorId != null) {
                        append("visitorid", visitorId)
                    }
                }
                // The logout call is a GET request carrying the same identifying headers as the
                // refresh request.
                requestBuilder.method = HttpMethod.Get
                val response = HttpStatement(requestBuilder, client)
                response.execute()
            }
        }
    }

    open suspend fun refreshToken(): RefreshResult {
        return withContext(workDispatcher) {
            val tokenInfo = getTokenInfo()
            // Without a refresh token, no request is made: the store is cleared and the caller is
            // told that a logout is needed.
            val result = if (tokenInfo?.refreshToken == null) {
                clear()
                RefreshResult.PermanentlyForbidden(reason = "Отсутствует refresh-токен")
            } else {
                val refreshResponse = client.safePost {
                    // Non-2xx responses are returned instead of thrown, so the status checks below
                    // can see them.
                    expectSuccess = false
                    url("${hostUrl}multipass/api/v3/accounts/token/")
                    attachDefaultParameters(defaultParameters)
                    headers {
                        if (userAgent != null) {
                            append(HttpHeaders.UserAgent, userAgent)
                        }
                        append(HttpHeaders.Authorization, "Bearer ${tokenInfo.accessToken}")
                        // The refresh token travels only as a cookie, while the current access
                        // token is sent as the bearer value.
                        append(HttpHeaders.Cookie, "refreshToken=${tokenInfo.refreshToken}")
                        append("x-device-Id", deviceId)
                        appMetricIdProvider?.let {
                            val metricId = it.invoke()
                            append("x-appmetrica-device-id", metricId)
                        }
                        val visitorId = visitorIdProvider()
                        if (visitorId != null) {
                            append("visitorid", visitorId)
                        }
                    }
                }

                when {
                    refreshResponse == null -> {
                        RefreshResult.TemporarilyUnavailable(reason = "refreshResponse = null")
                    }
                    !refreshResponse.status.isSuccess() -> {
                        // Any status from 400 to 599 counts as final, so a 401 and a 503 both
                        // clear the store. Other non-success codes, such as a 3xx, keep the tokens
                        // and report a temporary failure.
                        if (refreshResponse.status.value in CLIENT_ERROR_HTTP_CODES + SERVER_ERROR_HTTP_CODES) {
                            clear()
                            RefreshResult.PermanentlyForbidden(
                                reason = "Рефреш токена завершился с ошибкой",
                                statusCode = refreshResponse.status.value,
                            )
                        } else {
                            RefreshResult.TemporarilyUnavailable(
                                reason = "Запрос обновления завершился с неожиданным статусом",
                                statusCode = refreshResponse.status.value,
                            )
                        }
                    }
                    else -> {
                        // New tokens arrive as Set-Cookie values named jwt and refreshToken. If
                        // refreshToken is absent, null is saved, so the next refresh returns
                        // PermanentlyForbidden without sending a request.
                        val cookies = refreshResponse.setCookie()
                        val accessToken = cookies.findValueByName("jwt")
                        val newRefreshToken =
                            cookies.findValueByName("refreshToken")
                        if (accessToken != null) {
                            saveToken(accessToken, newRefreshToken)
                            RefreshResult.Success
                        } else {
                            clear()
                            RefreshResult.PermanentlyForbidden(
                                reason = "Токен отсутствует в ответе на рефреш",
                                statusCode = refreshResponse.status.value,
                            )
                        }
                    }
                }
            }
            // Every branch, including the one that makes no request, passes through this single
            // breadcrumb before returning.
            logRefreshResult(result)
            result
        }
    }

    private fun List<Cookie>.findValueByName(valueName: String): String? {
        // Takes the first cookie with that name and keeps the text before the first comma. For
        // example, a value of "abc,def" yields "abc", and a missing cookie yields null.
        return this.firstOrNull { it.name == valueName }?.value?.split(",")?.firstOrNull()
    }

    protected fun logBreadcrumb(message: String) {
        ExceptionLogger.addBreadcrumb("$logTag: $message")
    }

    protected fun logRefreshResult(refreshResult: RefreshResult) {
        // The message is the fixed phrase followed by the optional reason and status. For example,
        // TemporarilyUnavailable(reason = "x", statusCode = 302) gives the phrase followed by ".
        // Причина: x. Код ответа: 302". The text field of PermanentlyForbidden is not included.
        val message = when (refreshResult) {
            RefreshResult.Success -> "обновление токена завершилось успешно"
            is RefreshResult.TemporarilyUnavailable -> buildString {
                append("обновление токена временно недоступно")
                refreshResult.reason?.let {
                    append(". Причина: $it")
                }
                refreshResult.statusCode?.let {
                    append(". Код ответа: $it")
                }
            }

            is RefreshResult.PermanentlyForbidden -> buildString {
                append("обновление токена завершилось ошибкой, требуется разлогин")
                refreshResult.reason?.let {
                    append(". Причина: $it")
                }
                refreshResult.statusCode?.let {
                    append(". Код ответа: $it")
                }
            }
        }
        logBreadcrumb(message)
    }

    companion object {
        /**
         * Together with the next range, this covers 400 to 599, the statuses that refreshToken
         * treats as a permanent refusal.
         */
        private val CLIENT_ERROR_HTTP_CODES = 400..499
        private val SERVER_ERROR_HTTP_CODES = 500..599
        /**
         * The single preference that holds the whole TokenInfo as a JSON string; getTokenInfo,
         * saveToken and refreshToken all read or write only this key.
         */
        private val TOKEN_STORAGE_VALUE_KEY =
            stringPreferencesKey("token_key")
    }
}
