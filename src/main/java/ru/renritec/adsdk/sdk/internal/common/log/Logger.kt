package ru.renritec.adsdk.sdk.internal.common.log

import android.util.Log

/** The SDK's log: a tagged line to the Android log (the VAST extension parsers' errors under the SDK's tag). */
object Logger {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun d(tag: String, message: () -> String) {
        Log.d(tag, message())
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun e(tag: String, message: () -> String) {
        Log.e(tag, message())
    }

    fun error(message: String) {
        Log.e("AdSdk", message)
    }

    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun w(message: String) {
        Log.w("AdSdk", message)
    }

    fun danger(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun v(tag: String, message: () -> String) {
        Log.v(tag, message())
    }

    fun i(tag: String, message: () -> String) {
        Log.i(tag, message())
    }

    /** A line about the video [id]'s ad data. */
    fun payload(id: Any, message: String) {
        Log.d("AdSdk", "[$id] $message")
    }

    fun debug(message: () -> String) {
        Log.d("AdSdk", message())
    }

    fun log(message: String) {
        Log.d("AdSdk", message)
    }

    /** A line from [source], under its class name. */
    fun info(source: Any, message: () -> String) {
        Log.i(source.javaClass.simpleName, message())
    }

    /** A warning from [source]'s step named by the receiver. */
    fun String.warning(source: Any, message: () -> String) {
        Log.w(source.javaClass.simpleName, "$this: ${message()}")
    }
}
