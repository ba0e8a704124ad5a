package ru.renritec.mutliplatform.core.platformutils

import androidx.tracing.Trace

/**
 * Runs a block inside a trace section of the given name and returns its result (written from the
 * tab and source loaders' calls, which deserialize a response inside it). The block may suspend
 * and resume on another thread, so the section is an async one whose cookie is the name's hash,
 * as traceAsyncSection keys it.
 */
object ProfilerTracer {

    inline fun <T> trace(name: String, block: () -> T): T {
        val cookie = name.hashCode()
        Trace.beginAsyncSection(name, cookie)
        try {
            return block()
        } finally {
            Trace.endAsyncSection(name, cookie)
        }
    }
}
