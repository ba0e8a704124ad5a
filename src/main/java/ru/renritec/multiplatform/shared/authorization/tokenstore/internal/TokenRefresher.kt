/*
 * Builds and sends the refresh POST request and retries it within one request job. refreshToken
 * opens a coroutine scope and passes this instance to refreshTokenCoroutine, which launches
 * several doRefreshTokenRequest jobs and calls reportElapsed when it finishes. Each job makes at
 * most 15 attempts and pushes every result into the shared channel. It stops on an HTTP response
 * or once the shared 30 s grace period has run out, and pauses between failed attempts. Each
 * attempt is enqueued through the Firebase Performance OkHttp wrapper and suspends until the
 * continuation given to RefreshCallback is resumed.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.Response

import unnamed.CancelOnError
import unnamed.ClientOptions
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger as ErrorReporter
import unnamed.IndexedHttpResponse
import unnamed.MaybeReached
import unnamed.NotReachedServer
import unnamed.RefreshCallback
import unnamed.RefreshResult
import unnamed.ResponseTag

/**
 * Предоставляет объект, с помощью которого можно обновить accessToken
 * @see refreshToken
 */

@Suppress("TooGenericExceptionCaught", "MagicNumber")
class TokenRefresher(
    private val deps: ClientOptions,
) {

    /**
     * The thresholds are checked from the largest down, so only the highest one crossed is
     * recorded; for example, 25 000 ms records the 20-second exception and 10 000 ms or less
     * records nothing.
     */
    internal fun reportElapsed(startTime: Long) {
        val elapsedTime = System.currentTimeMillis() - startTime
        val e = when {
            elapsedTime > 30_000L -> RefreshToken30SecException()
            elapsedTime > 20_000L -> RefreshToken20SecException()
            elapsedTime > 10_000L -> RefreshToken10SecException()
            else -> return
        }

        ErrorReporter.recordException(e)
    }

    /**
     * Получаем обновленную сессию пользователя.
     */
    suspend fun refreshToken(
        jwtToken: String,
        refreshToken: String,
    ): Response? = coroutineScope {
        // Runs inside coroutineScope, so all parallel request jobs belong to this call and must
        // finish or be cancelled before it returns.
        refreshTokenCoroutine(
            deps = this@TokenRefresher,
            jwtToken = jwtToken,
            refreshToken = refreshToken,
        )
    }

    /**
     * Отправка Refresh-запроса с повторами (до 15 попыток).
     * Результат каждой попытки отдаётся через [resultChannel], между неудачными попытками делаем паузу.
     */
    internal suspend fun doRefreshTokenRequest(
        index: Int,
        jwtToken: String,
        refreshToken: String,
        resultChannel: Channel<RefreshResult>,
        firstSuccessSendDate: AtomicLong,
    ) {
        // i runs from 1 to 15, giving at most 15 attempts; i also scales the cooldown after a
        // NotReachedServer result.
        retries@ for (i in 1 until 16) {
            // прошёл grace period с момента отправки запроса, дальше не пытаемся
            val sendDate = firstSuccessSendDate.get()
            // This is the same 30 s limit that refreshTokenCoroutine applies, read from the shared
            // AtomicLong, so a job stops retrying once any job may have reached the server that
            // long ago.
            if (sendDate != -1L && System.currentTimeMillis() - sendDate > 30_000L) break@retries

            ErrorReporter.addBreadcrumb("Refresh: отправляем запрос на рефреш токена")
            // A new tag for each attempt is attached to the request and also passed to
            // RefreshCallback, so both refer to the same object.
            val responseTag = ResponseTag()
            val request = Request.Builder()
                .method("POST", "".toRequestBody("application/json".toMediaTypeOrNull()))
                .url(
                    "${deps.apiConfig.baseUrl}multipass/api/v3/accounts/token/".toHttpUrl().newBuilder()
                        .apply {
                            // Query parameters with a null value are left out of the URL.
                            deps.queryParams.forEach { (key, value) ->
                                if (value != null) addQueryParameter(key, value)
                            }
                        }
                        .build(),
                )
                .header("Authorization", jwtToken)
                .header("Cookie", refreshToken)
                .header("x-device-Id", deps.deviceId)
                .tag(ResponseTag::class.java, responseTag)
                .apply {
                    // User-Agent and visitorid are added only when their values are non-null; the
                    // visitor id provider is called again on every attempt.
                    deps.userAgent?.let {
                        header("User-Agent", it)
                    }
                    deps.visitorIdProvider()?.let {
                        header("visitorid", it)
                    }
                }.build()

            // A new Call is built for each attempt because an OkHttp Call can be executed only
            // once.
            val resultInstance = deps.okHttpClient.value.newCall(request)
                .getRefreshTokenCallbackWithCancel(
                    index = index,
                    responseTag = responseTag,
                )
            // отдаём результат через канал; если канал уже закрыт, ответ закрываем сами
            if (resultChannel.trySend(resultInstance).isClosed) {
                // A closed channel means refreshTokenCoroutine has finished and nothing will read
                // this result; an IndexedHttpResponse is the only case whose response is closed
                // here.
                when (resultInstance) {
                    is NotReachedServer -> {
                        // ignore
                    }
                    is IndexedHttpResponse -> {
                        ErrorReporter.recordException(ResponseOnClosedChannelException())
                        resultInstance.response.close()
                    }
                    is MaybeReached -> {
                        // ignore
                    }
                }
            }

            // Any HTTP response ends the retries whatever its status code. NotReachedServer waits
            // for a random 100 to 150 ms times i, capped at 1000 ms. For example, i = 3 with 120
            // gives 360 ms, and i = 9 with 130 gives 1000 ms. MaybeReached always waits 200 ms.
            when (resultInstance) {
                // в случае успеха завершаем цикл
                is IndexedHttpResponse -> break@retries
                is NotReachedServer -> {
                    // в случае ошибки через некоторое время пробуем отправить еще раз
                    val cooldownTime: Long = (100L..150L).random()
                    val cooldown = minOf(cooldownTime * i, 1000L)
                    // остаемся в цикле, но делаем паузу перед следующим запросом
                    delay(cooldown)
                }
                is MaybeReached -> {
                    // запрос смог отправиться, но упал с сетевой ошибкой
                    delay(200)
                }
            }
        }
    }

    /**
     * Отправляет запрос и возвращает результат через [kotlinx.coroutines.CancellableContinuation].
     */
    private suspend fun Call.getRefreshTokenCallbackWithCancel(
        index: Int,
        responseTag: ResponseTag,
    ): RefreshResult {
        // Cancelling the job, for example from the finally block in refreshTokenCoroutine, runs
        // the CancelOnError handler registered with this Call.
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation(CancelOnError(deps, this))
            // The call is enqueued asynchronously, so the coroutine stays suspended until the
            // continuation is resumed or cancelled.
            FirebasePerfOkHttpClient.enqueue(this, RefreshCallback(continuation, index, responseTag))
        }
    }
}
