/*
 * Wraps a suspending unit of work so callers get a Result instead of an exception, while coroutine
 * cancellation is still thrown to the caller.
 */
package ru.renritec.core.utils

import java.util.concurrent.CancellationException

abstract class SuspendedUseCase<REQUEST, RESPONSE> {
    suspend operator fun invoke(request: REQUEST): Result<RESPONSE> {
        try {
            val result = doWork(request)
            return Result.success(result)
        } catch (e: CancellationException) {
            // CancellationException должен пробрасываться выше по стеку вызовов
            throw e
        } catch (throwable: Throwable) {
            return Result.failure(throwable)
        }
    }
    /**
     * Subclasses do the real work here; anything it throws, other than cancellation, becomes
     * Result.failure.
     */
    abstract suspend fun doWork(request: REQUEST): RESPONSE

    companion object
}
