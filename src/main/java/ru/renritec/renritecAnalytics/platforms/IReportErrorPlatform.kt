/*
 * Platform capability to report a named error with an optional message and throwable.
 */
package ru.renritec.renritecAnalytics.platforms

interface IReportErrorPlatform {
    fun reportError(name: String, message: String?, throwable: Throwable?)
}
