package com.misavel.prevention

/**
 * Logs a throwable that escaped an actor's message handling (Actor's default error handler) as an
 * error through the SDK's process-wide log dispatcher. Written from its one caller.
 */
internal object UncaughtExceptionLogger {
    private const val TAG = "UNCAUGHT_EXCEPTION"

    fun logUncaughtException(throwable: Throwable) {
        Logging.getLogger().logError(TAG, throwable.message ?: throwable::class.java.name, throwable)
    }
}
