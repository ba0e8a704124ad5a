/*
 * Runs AbstractRequest objects on a coroutine scope backed by the IO dispatcher. Every outcome
 * reaches the callback on the main dispatcher, as either a result or a throwable. A request can
 * run once, run once the network monitor reports availability, or run with one retry after an
 * exception. This object owns the scope, and close cancels it, dropping any request still running.
 */
package ru.ralveto.sdk.businesslayer

import java.io.Closeable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.NetworkMonitor

internal class GidProvider : Closeable {

    private val scope = CoroutineScope(Dispatchers.IO)

    fun <RESPONSE> execute(
        request: AbstractRequest<out RESPONSE>,
        callback: suspend (RESPONSE?, Throwable?) -> Unit
    ) {
        scope.launch {
            try {
                val result: RESPONSE = request.execute()
                invokeCallback(callback, result, null)
            } catch (throwable: Throwable) {
                invokeCallback(callback, null, throwable)
            }
        }
    }

    suspend fun <RESPONSE> waitForNetworkAndExecute(
        networkMonitor: NetworkMonitor,
        request: AbstractRequest<out RESPONSE>,
        callback: suspend (RESPONSE?, Throwable?) -> Unit
    ) {
        try {
            // Runs the request once the network is available, reports the monitor's error otherwise
            networkMonitor.waitForNetwork({ execute(request, callback) }) { exception ->
                scope.launch { invokeCallback(callback, null, exception) }
            }
        } catch (exception: Exception) {
            // Handles anything waitForNetwork itself throws; this callback runs on the caller's
            // coroutine, not inside the scope.
            invokeCallback(callback, null, exception)
        }
    }

    fun <RESPONSE> executeWithRetry(
        request: AbstractRequest<out RESPONSE>,
        callback: suspend (RESPONSE?, Throwable?) -> Unit
    ) {
        scope.launch {
            var result: RESPONSE? = null
            var resultException: Throwable? = null
            try {
                request.execute()
                    .also { result = it }
            } catch (exc: Exception) {
                resultException = exc
            }

            // Exactly one retry. If the second attempt also throws, its exception replaces the
            // first; if it succeeds, the error is cleared. Unlike execute, only Exception is
            // caught here.
            if (resultException != null) {
                try {
                    request.execute()
                        .also { result = it }
                        .also { resultException = null }
                } catch (exc: Exception) {
                    resultException = exc
                }
            }
            invokeCallback(callback, result, resultException)
        }
    }

    suspend fun <RESULT> invokeCallback(
        callback: suspend (RESULT?, Throwable?) -> Unit,
        result: RESULT?,
        error: Throwable?
    ) {
        // Switches to the main dispatcher so callbacks can touch UI. The calling coroutine
        // suspends until the callback finishes.
        withContext(Dispatchers.Main) { callback(result, error) }
    }

    override fun close() {
        scope.cancel(null)
    }
}
