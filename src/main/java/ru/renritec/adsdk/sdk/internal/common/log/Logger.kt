package ru.renritec.adsdk.sdk.internal.common.log

import android.util.Log

/** The SDK's log: a tagged line to the Android log (the VAST extension parsers' errors under the SDK's tag). */
object Logger {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun error(message: String) {
        Log.e("AdSdk", message)
    }
}
