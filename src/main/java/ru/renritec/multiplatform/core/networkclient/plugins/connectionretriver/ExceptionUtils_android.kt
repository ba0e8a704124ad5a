/*
 * Decides whether a throwable means the internet connection was lost. Only IOExceptions qualify,
 * and end-of-stream errors, request timeouts and HTTP/2 stream resets are excluded.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver

import io.ktor.client.plugins.HttpRequestTimeoutException
import java.io.EOFException
import java.io.IOException
import okhttp3.internal.http2.StreamResetException

fun Throwable.isInternetConnectionException(): Boolean {
    if (this !is IOException) {
        return false
    }
    // EOFException = (java.io.IOException) unexpected end of stream
    if (this is EOFException || this.cause is EOFException) {
        return false
    }
    // Ktor's timeout exception is an IOException on the JVM, so without this check a timeout would
    // count as lost connectivity.
    if (isRequestTimeoutException()) {
        return false
    }
    // okhttp3.internal.http2.StreamResetException: stream was reset: PROTOCOL_ERROR
    if (this is StreamResetException) {
        return false
    }
    return true
}

fun Throwable.isRequestTimeoutException(): Boolean {
    return this is HttpRequestTimeoutException || this.cause is HttpRequestTimeoutException
}
