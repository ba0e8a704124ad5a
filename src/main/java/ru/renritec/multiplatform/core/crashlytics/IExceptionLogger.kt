/*
 * Contract for handing a Throwable to an exception-recording implementation.
 */
package ru.renritec.multiplatform.core.crashlytics

interface IExceptionLogger {
    fun recordException(exception: Throwable)
}
