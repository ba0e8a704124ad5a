/*
 * Wraps a token data source with breadcrumb logging and session-length checks. saveToken records
 * when the session started, then stores the tokens. clearAndLogout reads the current tokens and
 * reports two cases: a logout with no access token, and a session that lasted 1 to 30 seconds. It
 * then clears storage and revokes the token on the server in a background coroutine.
 * logRefreshResult turns that revocation outcome into a breadcrumb. sessionStartTime is the state
 * the two calls share: saveToken sets it and a completed clearAndLogout resets it.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

import androidx.datastore.preferences.core.edit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepository.RefreshResult
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepository.RefreshResult.PermanentlyForbidden as RefreshFailed
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepository.RefreshResult.Success as RefreshSuccess
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepository.RefreshResult.TemporarilyUnavailable
import unnamed.CrashReporter as BreadcrumbLogger

internal class RefreshTokenRepositoryImpl(
    private val tokenStorage: DataStore<Preferences>,
    private val clientId: String,
    private val deviceId: String,
    settings: RenritecHostProvider,
    private val visitorIdProvider: () -> String?,
    private val remoteDataSource: RefreshTokenRepository,
    private val breadcrumbLogger: BreadcrumbLogger,
    private val tokenHandler: TokenHandler,
    private val extras: Map<String, String>
) {

    /**
     * Диспетчер запросов на обновление refresh token.
     */
    private val requestDispatcher = Dispatchers.IO

    /**
     * Epoch millis of the last saveToken call. A value of 0 means no save has happened since
     * construction or since the last completed logout.
     */
    private var sessionStartTime: Long = 0L
    private val visitorIdLazy by lazy { visitorIdProvider.invoke() }

    /**
     * SupervisorJob means one failed background revocation does not cancel the scope, so later
     * launches still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + requestDispatcher)
    private val sourceName = settings.renritecHost
    private val refreshMutex = JwtTokenParser()
    private val logTag = "RefreshTokenRepository"
    private val requestCounter = AtomicInteger(0)

    suspend fun clearTokens() {
        breadcrumbLogger.addBreadcrumb("RefreshTokenRepositoryImpl clear start")
        remoteDataSource.clear()
        breadcrumbLogger.addBreadcrumb("RefreshTokenRepositoryImpl clear end")
    }

    suspend fun clearAndLogout() {
        val currentData = remoteDataSource.getTokenInfo()
        breadcrumbLogger.addBreadcrumb(
            "RefreshTokenRepositoryImpl clearAndLogout start hasToken=${currentData?.accessToken != null}"
        )
        // This is recorded before the early returns below, so a logout without a token is still
        // reported.
        if (currentData?.accessToken == null) {
            breadcrumbLogger.recordException(LogoutWithEmptyTokenException())
        }
        val now = System.currentTimeMillis()
        val sessionDurationMills = now - sessionStartTime
        // For example, a logout 12000 ms after saveToken is reported. With sessionStartTime at 0,
        // the duration equals the current epoch time, which is far above 30000, so nothing is
        // recorded.
        if (sessionDurationMills in 1..30000) {
            breadcrumbLogger.recordException(SmallSessionDurationException(sessionDurationMills))
        }

        currentData ?: return
        // With no access token there is nothing to revoke, so the method stops here.
        // sessionStartTime is then left unchanged.
        val accessToken = currentData.accessToken ?: return
        val refreshToken = currentData.refreshToken
        val visitorId = visitorIdProvider.invoke()
        // The tokens are already copied into locals, so local storage is cleared before revocation
        // starts and logout does not wait for the network.
        clearTokens()
        // Отзыв токена выполняется в фоне, не блокируя выход
        scope.launch {
            val response = tokenHandler.invalidate(
                accessToken = accessToken,
                visitorId = visitorId,
                refreshToken = refreshToken
            )
            // The revocation outcome is only logged; callers of clearAndLogout never see it.
            response.logRefreshResult()
        }
        sessionStartTime = 0
    }

    /**
     * RefreshSuccess is matched by equality and the other results by type. The visitor id is read
     * fresh from the provider on every call.
     */
    fun RefreshResult.logRefreshResult() {
        val message = when (this) {
            RefreshSuccess -> "обновление токена завершилось успешно"
            is TemporarilyUnavailable -> buildString {
                append("visitorId: ${visitorIdProvider.invoke()}")
                append("обновление токена временно недоступно")
                reason?.let {
                    append(". Причина: $it")
                }
                statusCode?.let {
                    append(". Код ответа: $it")
                }
            }

            is RefreshFailed -> buildString {
                append("visitorId: ${visitorIdProvider.invoke()}")
                append("обновление токена завершилось ошибкой, требуется разлогин")
                reason?.let {
                    append(". Причина: $it")
                }
                statusCode?.let {
                    append(". Код ответа: $it")
                }
                text?.let {
                    append(". Текст ошибки: $it")
                }
            }
        }

        breadcrumbLogger.addBreadcrumb("$logTag: $message")
    }

    suspend fun saveToken(accessToken: String, refreshToken: String) {
        // The session timer starts before the tokens are stored. It is set even if the store call
        // throws.
        sessionStartTime = System.currentTimeMillis()
        breadcrumbLogger.addBreadcrumb("RefreshTokenRepositoryImpl saveToken start")
        remoteDataSource.saveToken(accessToken, refreshToken)
        breadcrumbLogger.addBreadcrumb("RefreshTokenRepositoryImpl saveToken end")
    }

    companion object {
        val clientErrorRange = 400..499
        val serverErrorRange = 500..599
    }
}
