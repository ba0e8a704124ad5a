/*
 * Wraps a suspending block in an async trace section keyed by the name's hash.
 */
package ru.renritec.mutliplatform.core.platformutils

import androidx.tracing.Trace

/**
 * Оборачивает [block] в трассировку на Android.
 */
suspend fun <T> traceAsyncSection(name: String, block: suspend () -> T): T {
    val key = name.hashCode()
    Trace.beginAsyncSection(name, key)
    try {
        return block()
    } finally {
        // Runs in finally, so the section closes even when block throws.
        Trace.endAsyncSection(name, key)
    }
}
