/*
 * Handles an exception only when called on the main thread; on other threads it does nothing.
 */
package ru.renritec.multiplatform.core.crashlytics

suspend fun exceptionOnMainThread(exception: Exception) {
    if (isMainThread()) {
        if (isDebug()) {
            killApp(exception)
        } else {
            ExceptionLogger.recordException(exception)
        }
    }
}
