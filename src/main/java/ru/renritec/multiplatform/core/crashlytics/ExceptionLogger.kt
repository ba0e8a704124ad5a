/*
 * Records exceptions to Firebase Crashlytics, and passes log lines and the user id to it whenever
 * it can be obtained. Before an exception is recorded, its cause chain is walked and checked
 * against an ignore list. When Crashlytics is unavailable, exceptions are queued from an IO
 * coroutine. A loop started when the object is first used waits five seconds, then every five
 * seconds sends and clears the queue if Crashlytics is available. The loop ends once the queue is
 * empty.
 */
package ru.renritec.multiplatform.core.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object ExceptionLogger : IExceptionLogger {

    /**
     * SupervisorJob keeps a failed child coroutine from cancelling the flush loop or later
     * queueing launches.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val pendingExceptions = mutableListOf<Throwable>()
    private val sendMutex = Mutex()

    init {
        scope.launch {
            delay(5000)

            while (true) {
                getFirebaseCrashlytics()?.let { crashlytics ->

                    pendingExceptions
                        .takeIf { it.isNotEmpty() }
                        ?.also {
                            it.forEach(crashlytics::recordException)
                            it.clear()
                        }
                }

                if (pendingExceptions.isEmpty()) {
                    break
                }

                delay(5000)
            }
        }
    }

    fun log(message: String) {
        getFirebaseCrashlytics()?.log(message)
    }

    /**
     * A step to show before the next reported exception; Crashlytics keeps it as a log line.
     */
    fun addBreadcrumb(message: String) {
        log(message)
    }

    /**
     * Marks the reports that follow with this user (or device) id.
     */
    fun setUserId(userId: String) {
        getFirebaseCrashlytics()?.setUserId(userId)
    }

    override fun recordException(exception: Throwable) {
        val exceptionsToIgnore = arrayOf(
            CancellationException::class.java
        )

        // Inspect at most 10 levels of the cause chain
        var causes = 10

        var isIgnored = false
        var throwable: Throwable? = exception
        // The loop stops at the first ignored type and checks the exception plus nine causes, so a
        // CancellationException that is the tenth cause or deeper is not seen and the exception is
        // recorded.
        while (throwable != null && causes-- > 0) {
            if (exceptionsToIgnore.any { it.isInstance(throwable) }) {
                isIgnored = true
                break
            }
            throwable = throwable.cause
        }

        if (isIgnored) return

        val firebaseCrashlytics = getFirebaseCrashlytics()

        if (firebaseCrashlytics != null) {
            firebaseCrashlytics.recordException(exception)
        } else {
            scope.launch {
                sendMutex.withLock {
                    pendingExceptions.add(exception)
                }
            }
        }
    }

    /**
     * Returns null instead of throwing when Crashlytics cannot be obtained, for example before
     * Firebase is initialised, and callers treat null as unavailable.
     */
    private fun getFirebaseCrashlytics(): FirebaseCrashlytics? =
        try {
            FirebaseCrashlytics.getInstance()
        } catch (e: IllegalStateException) {
            e.message
            null
        }
}
