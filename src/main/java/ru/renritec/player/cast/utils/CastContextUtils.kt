/*
 * Gets the shared CastContext from a coroutine, reusing an existing instance or creating one
 * asynchronously on the IO dispatcher. Task.await adapts a Play services Task into a suspend call.
 */
package ru.renritec.player.cast.utils

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun Context.getSharedCastContext(): CastContext? {
    return try {
        // The no-argument getSharedInstance returns an existing instance or null. Only when it is
        // null does the Context overload start initialization, whose Task is then awaited.
        CastContext.getSharedInstance() ?: CastContext.getSharedInstance(
            this,
            Dispatchers.IO.asExecutor()
        ).await()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the caller's coroutine still cancels. Every other failure
        // becomes a null result.
        throw e
    } catch (e: Throwable) {
        null
    }
}

suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
    addOnCompleteListener { task ->
        if (continuation.isActive) {
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else {
                val exception =
                    task.exception ?: RuntimeException("Unknown task exception")
                continuation.resumeWithException(exception)
            }
        }
    }
}
