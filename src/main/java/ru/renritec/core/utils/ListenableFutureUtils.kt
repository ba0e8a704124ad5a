/*
 * Lets coroutines suspend on a Guava future. A finished future is read at once; otherwise a
 * listener resumes the continuation, and cancelling the coroutine cancels the future.
 */
package ru.renritec.core.utils

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.Uninterruptibles
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> ListenableFuture<T>.await(): T {
    try {
        if (isDone()) {
            // Fast path: a completed future is read without suspending, and getUninterruptibly
            // ignores thread interrupts while doing so.
            return Uninterruptibles.getUninterruptibly(this)
        }
    } catch (e: ExecutionException) {
        // Rethrow the cause so callers can handle just this.
        throw e.nonNullCause()
    }

    return suspendCancellableCoroutine { cancellableContinuation ->
        this@await.addListener(
            ToContinuation(this@await, cancellableContinuation),
            MoreExecutors.directExecutor()
        )
        // Passing false cancels the future without interrupting a task that is already running.
        cancellableContinuation.invokeOnCancellation { this@await.cancel(false) }
    }
}

/**
 * Falls back to a bare Throwable when the wrapper has no cause, so callers always have something
 * to throw.
 */
fun ExecutionException.nonNullCause(): Throwable {
    return cause ?: Throwable()
}
