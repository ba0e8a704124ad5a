/*
 * Refreshes a token by racing retrying request jobs and returns the first HTTP response, or null
 * if none arrives. Every job writes its results into one shared channel. The loop waits up to 1.5
 * s for each result and adds another job after each silent wait while fewer than four are active.
 * It stops on a response, when 30 s have passed since a request may first have reached the server,
 * or when every job has ended. The shared AtomicLong holds that first send time, so this loop and
 * each job's retries use the same grace period.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

import unnamed.Response

import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger as ErrorReporter
import unnamed.IndexedHttpResponse
import unnamed.MaybeReached
import unnamed.NotReachedServer
import unnamed.RefreshResult

@Suppress("MagicNumber")
internal suspend fun CoroutineScope.refreshTokenCoroutine(
    deps: TokenRefresher,
    jwtToken: String,
    refreshToken: String,
): Response? {
    // Int.MAX_VALUE is the unlimited capacity, so a job's trySend fails only after the channel is
    // closed, never because the buffer is full.
    val resultChannel = Channel<RefreshResult>(Int.MAX_VALUE)
    // -1 means no request has yet possibly reached the server; the first MaybeReached result
    // replaces it with that request's send time.
    val firstSuccessSendDate = AtomicLong(-1L)
    val refreshRequestDate = System.currentTimeMillis()
    val networkRequestJobs = mutableListOf<Job>()
    return try {
        // The first job always gets index 0, so a response with a higher index came from a
        // parallel job.
        val initialJob = launch {
            deps.doRefreshTokenRequest(
                index = 0,
                jwtToken = jwtToken,
                refreshToken = refreshToken,
                resultChannel = resultChannel,
                firstSuccessSendDate = firstSuccessSendDate,
            )
        }
        networkRequestJobs.add(initialJob)

        loop@while (true) {
            // withTimeoutOrNull yields null after 1500 ms with nothing received, which is the
            // signal to add a parallel request.
            when (val nextRefreshStep = withTimeoutOrNull(timeMillis = 1500L) { resultChannel.receive() }) {
                is IndexedHttpResponse -> {
                    ErrorReporter.addBreadcrumb("Refresh: получен ответ ${nextRefreshStep.response.code}")
                    if (nextRefreshStep.index > 0) {
                        ErrorReporter.recordException(SuccessRefreshWithParallelRequestException("Запрос с №${nextRefreshStep.index} получил ответ"))
                    }
                    // Returning from inside try still runs the finally block, which cancels the
                    // jobs that are still running.
                    return nextRefreshStep.response
                }
                is NotReachedServer -> {
                    ErrorReporter.addBreadcrumb("Refresh: не дошли до сервера, пробуем снова")
                    // не смогли достучаться до сервера, пробуем еще раз
                }
                is MaybeReached -> {
                    // compareAndSet keeps only the first reported send time, so later MaybeReached
                    // results do not move the start of the grace period.
                    firstSuccessSendDate.compareAndSet(-1L, nextRefreshStep.sendRequestAtMs)
                    ErrorReporter.addBreadcrumb("Refresh: запрос смог отправиться, но упал с сетевой ошибкой")
                    ErrorReporter.recordException(RefreshTokenLostResponseException("Возможно потеряли ответ при рефреше токена", nextRefreshStep.error))
                }
                null -> {
                    // ответа за таймаут нет, добавляем параллельный запрос, пока активных меньше 4
                    val activeRequestsCount = networkRequestJobs.count { it.isActive }
                    // The new job's index is the current active count; for example, with jobs 0
                    // and 1 still running, the new job gets index 2.
                    if (activeRequestsCount < 4) {
                        ErrorReporter.addBreadcrumb("Refresh: добавляем параллельный запрос #${networkRequestJobs.size}")
                        networkRequestJobs.add(
                            launch {
                                deps.doRefreshTokenRequest(
                                    index = activeRequestsCount,
                                    jwtToken = jwtToken,
                                    refreshToken = refreshToken,
                                    resultChannel = resultChannel,
                                    firstSuccessSendDate = firstSuccessSendDate,
                                )
                            },
                        )
                    }
                }
            }
            // запрос ушёл на сервер, но ответ так и не получили за grace period
            val firstSuccessSendDateValue = firstSuccessSendDate.get()
            // For example, with a first send at 10 000 ms, a check at 40 001 ms ends the loop even
            // if jobs are still retrying.
            if (firstSuccessSendDateValue != -1L && System.currentTimeMillis() - firstSuccessSendDateValue > 30000) {
                ErrorReporter.addBreadcrumb("Refresh: достигли лимита grace period")
                ErrorReporter.recordException(ReachedGracePeriodException("Завершаем рефреш токена, т.к. достигли grace period"))
                break@loop
            }
            // все запросы завершились
            if (networkRequestJobs.all { !it.isActive }) {
                ErrorReporter.addBreadcrumb("Refresh: все запросы завершились")
                ErrorReporter.recordException(RetryAttemptsEndedException("Завершаем рефреш токена, т.к. все retry запросов завершились"))
                break@loop
            }
        }
        // Reached only through the two breaks above; a received response returns earlier.
        null
    } finally {
        ErrorReporter.addBreadcrumb("Refresh: очищаем ресурсы")
        // Elapsed time is reported on every exit, including a returned response and an exception.
        deps.reportElapsed(startTime = refreshRequestDate)
        networkRequestJobs.forEach { job -> job.cancel() }
        // Once the channel is closed, a job that finishes later sees trySend fail and closes its
        // own response.
        resultChannel.close()
        // Непрочитанные ответы из канала нужно явно закрыть.
        while (true) {
            // tryReceive on a closed channel still yields the buffered items and returns a failed
            // result, turned into null here, once the buffer is empty.
            val nextResult = resultChannel.tryReceive().getOrNull() ?: break
            if (nextResult is IndexedHttpResponse) {
                try {
                    nextResult.response.close()
                } catch (e: Exception) {
                    ErrorReporter.recordException(CloseResponseException(e))
                }
            }
        }
    }
}
