/*
 * Wraps androidx Trace for synchronous and async sections; async sections use the name's hash as
 * cookie, so matching ends need the same name.
 */
package ru.renritec.mutliplatform.core.platformutils

import android.annotation.SuppressLint
import androidx.tracing.Trace

suspend inline fun <T> traceAsyncSection(name: String, crossinline block: suspend () -> T): T {
    val cookie = name.hashCode()
    Trace.beginAsyncSection(name, cookie)
    return try {
        block()
    } finally {
        Trace.endAsyncSection(name, cookie)
    }
}

@SuppressLint("UnclosedTrace")
fun traceStartSection(name: String) = Trace.beginSection(name)

/**
 * Closes the most recent section opened on this thread.
 */
fun traceEndSection() = Trace.endSection()

fun traceStartAsyncSection(name: String) {
    Trace.beginAsyncSection(name, name.hashCode())
}
