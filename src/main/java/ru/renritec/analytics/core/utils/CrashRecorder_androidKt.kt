/*
 * Forwards a throwable to Firebase Crashlytics and ignores null, so callers need no null check.
 */
package ru.renritec.analytics.core.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun recordException(throwable: Throwable?) {
    throwable ?: return
    FirebaseCrashlytics.getInstance().recordException(throwable)
}
