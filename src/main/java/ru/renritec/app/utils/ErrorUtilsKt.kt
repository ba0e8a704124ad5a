/*
 * Installs a global RxJava error handler that drops I/O, socket and interruption errors, and
 * passes null-pointer, illegal-argument and illegal-state errors to the current thread's
 * uncaught-exception handler. For any other error it logs only the cause of an undeliverable
 * error.
 */
package ru.renritec.app.utils

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.net.SocketException
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger

fun setRxErrorHandler() {
    RxJavaPlugins.setErrorHandler { error ->
        handleRxError(error)
    }
}

private fun handleRxError(error: Throwable) {
    // Only an UndeliverableException yields a cause; the type checks below test the outer error,
    // not this cause.
    val e: Throwable? = if (error is UndeliverableException) error.cause else null
    if (error is IOException || error is SocketException) return // skip
    if (error is InterruptedException) return
    if (error is NullPointerException || error is IllegalArgumentException) {
        Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), error)
        return
    }
    if (error is IllegalStateException) {
        Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), error)
        return
    }

    // fallback
    e?.let {
        // report the undelivered cause
        ExceptionLogger.recordException(it)
    }
}
