// Written from its callers: the SDK's error log line (tag, message, cause).
package ru.evtatia.sdk.logging

import android.util.Log

fun logError(tag: String, message: String, throwable: Throwable? = null) {
    Log.e(tag, message, throwable)
}
