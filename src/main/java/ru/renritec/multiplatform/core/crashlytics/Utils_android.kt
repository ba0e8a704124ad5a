/*
 * Supplies the Android-side thread check, debug flag and process termination that
 * exceptionOnMainThread uses.
 */
package ru.renritec.multiplatform.core.crashlytics

import android.os.Looper
import android.os.Process

suspend fun killApp(exception: Exception) {
    Process.killProcess(Process.myPid())
}

fun isMainThread(): Boolean {
    return Looper.getMainLooper()?.isCurrentThread == true
}

fun isDebug(): Boolean {
    return false
}
