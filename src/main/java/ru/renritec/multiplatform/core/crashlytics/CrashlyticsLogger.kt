package ru.renritec.multiplatform.core.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Breadcrumbs and non-fatal errors for crash reports: messages go to the report's log, exceptions are
 * recorded as non-fatal.
 */
object CrashlyticsLogger {

    fun log(message: String) = FirebaseCrashlytics.getInstance().log(message)

    fun log(throwable: Throwable) = recordException(throwable)

    fun logException(throwable: Throwable) = recordException(throwable)

    fun record(throwable: Throwable) = recordException(throwable)

    fun recordException(throwable: Throwable) = FirebaseCrashlytics.getInstance().recordException(throwable)
}
