/*
 * Reruns request flows that failed with an IOException whenever a shared retry signal fires, and
 * publishes the failed requests. A wrapped flow runs once, then again on each retry event. An
 * IOException puts the flow into a shared pending list and is hidden from the caller, while other
 * errors propagate. retryFailedRequests clears that list and then fires the event.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.delegate

import io.ktor.client.request.HttpRequestBuilder
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.ConnectionFailedRequestInfo

internal class ConnectionRetryDelegate {
    /**
     * With no replay, an event emitted while no wrapped flow is collecting is lost.
     */
    private val connectionRetryEvent = MutableSharedFlow<Unit>()

    /**
     * Entries are matched by flow equality. A flow stays here from its IOException until a retry
     * clears the list or its wrapped flow completes.
     */
    private val pendingFailedRequests = MutableStateFlow(emptyList<Pair<Flow<*>, ConnectionFailedRequestInfo>>())

    fun <T> wrapRequestFlow(requestFlow: Flow<T>, requestBuilder: HttpRequestBuilder): Flow<T> {
        return merge(flowOf(Unit), connectionRetryEvent)
            .filter {
                // A trigger is skipped while this flow is still pending, so only a trigger fired
                // after the list was cleared reruns it.
                findInPendingRequests(requestFlow) == null
            }
            .flatMapConcat {
                requestFlow
                    .map { Result.success(it) }
                    .catch { cause ->
                        when (cause) {
                            is IOException -> {
                                addToPendingRequests(requestFlow, requestBuilder, cause)
                                // The failure is emitted only as a marker so the outer flow keeps
                                // waiting for retries; the filter below drops it.
                                emit(Result.failure(cause))
                            }

                            else -> throw cause
                        }

                    }
            }.filter { it.isSuccess }
            .map { it.getOrThrow() }
            .onCompletion {
                // The trigger stream never completes by itself, so this runs only on cancellation
                // or a non-IO error.
                removeFromPendingRequests(requestFlow)
            }
    }

    suspend fun retryFailedRequests() {
        if (pendingFailedRequests.value.isNotEmpty()) {
            // The list must be cleared before emitting, or the pending check in wrapRequestFlow
            // would drop the event for every failed flow.
            pendingFailedRequests.update { emptyList() }
            connectionRetryEvent.emit(Unit)
        }
    }

    private fun addToPendingRequests(
        requestFlow: Flow<*>,
        requestBuilder: HttpRequestBuilder,
        ioException: IOException
    ) = pendingFailedRequests.update {
        it + (requestFlow to ConnectionFailedRequestInfo(
            request = requestBuilder,
            connectionException = ioException,
        ))
    }

    private fun removeFromPendingRequests(
        requestFlow: Flow<*>,
    ) = pendingFailedRequests.update {
        it.toMutableList().apply {
            findInPendingRequests(requestFlow)
                ?.let(::remove)
        }
    }

    private fun findInPendingRequests(requestFlow: Flow<*>): Pair<Flow<*>, ConnectionFailedRequestInfo>? {
        return pendingFailedRequests.value.find { it.first == requestFlow }
    }

    fun observeOnFailedRequests(): Flow<List<ConnectionFailedRequestInfo>> = pendingFailedRequests.map { it.map { it.second } }
}
