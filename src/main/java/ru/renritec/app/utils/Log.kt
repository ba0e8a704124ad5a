package ru.renritec.app.utils

import android.util.Log

private const val LOG_TAG = "RtApp"

/**
 * Debug log line of the app under one tag.
 */
fun log(message: String) {
    Log.d(LOG_TAG, message)
}
