/*
 * These helpers connect Kotlin coroutines and flows to callback and timer code. tickerFlow emits a
 * Unit tick on a fixed delay, and the continuation helpers resume only while the continuation is
 * still active.
 */
package ru.renritec.player.offline.utils

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive

fun tickerFlow(
    period: Duration,
    initialDelay: Duration = Duration.ZERO
) = flow {
    // The first tick is emitted after initialDelay, and each later tick waits period after the
    // previous emit returns. A slow collector therefore stretches the interval instead of ticks
    // piling up.
    delay(initialDelay)
    while (currentCoroutineContext().isActive) {
        emit(Unit)
        delay(period)
    }
}

fun <T> Flow<T>.flowOnDispatcherIO() = flowOn(Dispatchers.IO)

/**
 * The isActive check skips a resume after the continuation has been cancelled or already resumed.
 */
fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    if (isActive) resume(value)
}

fun <T> CancellableContinuation<T>.resumeErrorIfActive(exception: Exception) {
    if (isActive) resumeWithException(exception)
}
