package ru.renritec.multiplatform.core.networkclient.plugins.auth.ktor

import authstate.authStateAttributeKey
import io.ktor.client.request.HttpRequestBuilder
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withTimeoutOrNull
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger as CrashlyticsLogger

internal class RefreshTokenSynchronizer {
    // Число активных запросов, использующих токен. Используется для определения
    // момента, когда все такие запросы завершены.
    val activeRequestCount: AtomicInteger = AtomicInteger(0)

    val refreshInProgress = MutableStateFlow(false)

    /**
     * Можно ли использовать refresh token для текущего запроса.
     * Нельзя, если в запросе установлен предохранитель авторизации;
     * можно, если у запроса есть состояние авторизации и повтор ещё не выполнялся.
     */
    fun HttpRequestBuilder.isAuthRetryAllowed(): Boolean {
        // A request without auth state is never retried, because the null-safe check yields null,
        // which is not false.
        return KtorAuthPlugin.authCircuitBreaker !in attributes &&
            attributes.getOrNull(authStateAttributeKey)?.isRetried == false
    }

    suspend fun awaitCompleteRequests(): Unit? {
        // Returns Unit once no requests are active, or null after the 20-second timeout, which is
        // also logged.
        val result = withTimeoutOrNull(AWAIT_FINISH_REQUESTS_BEFORE_RETOKEN_TIMEOUT_MS) {
            // Set to true before waiting and not reset by this method.
            refreshInProgress.emit(true)
            // Polls every 100 ms; the counter is only read here, never changed.
            while (activeRequestCount.get() > 0) { // в идеале заменить на более ленивое решение без цикла
                delay(100L)
            }
        }
        if (result == null) {
            CrashlyticsLogger.recordException(
                AwaitFinishRequestsTimeoutException(
                    message = "Запросили токен, но не дождались завершения всех запросов ${activeRequestCount.get()}"
                )
            )
        }
        return result
    }

    private class AwaitFinishRequestsTimeoutException(
        override val message: String?
    ) : Exception(message)

    private companion object {
        const val AWAIT_FINISH_REQUESTS_BEFORE_RETOKEN_TIMEOUT_MS = 20_000L
    }
}
