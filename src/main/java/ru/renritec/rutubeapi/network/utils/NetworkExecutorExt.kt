package ru.renritec.rutubeapi.network.utils

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import ru.renritec.multiplatform.core.utils.coroutines.resumeIfActive
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseRequest
import ru.renritec.rutubeapi.network.request.base.BaseResponse

/**
 * Выполняет переданный request в [RtNetworkExecutor] и возвращает результат как [Flow] с одним значением [T].
 */
fun <T : BaseResponse> RtNetworkExecutor.executeAsFlow(request: BaseRequest<T>): Flow<T> {
    // Cold flow: the request runs again on each collection and emits exactly one value.
    return flow {
        val response = executeCancellableSuspended(request)
        emit(response)
    }
}

/**
 * Выполняет переданный request в [RtNetworkExecutor] и возвращает результат.
 *
 * @param cancellableRequest True для отмены самого запроса при отмене корутины вызова,
 * false для отмены только ожидания результата.
 * @see RtNetworkExecutor.cancelRequest
 */
suspend fun <T : BaseResponse> RtNetworkExecutor.executeCancellableSuspended(
    request: BaseRequest<T>,
    cancellableRequest: Boolean = true
): T {
    return suspendCancellableCoroutine { continuation ->
        val requestId = execute(request = request, listener = object : AbstractRequestListener<T>() {
            // Errors resume with the response instead of throwing, so callers must check the
            // returned response for failure.
            override fun onError(response: T) {
                continuation.resumeIfActive(response)
            }

            override fun onSuccess(successResponse: T) {
                continuation.resumeIfActive(successResponse)
            }
        })
        // Registered after execute so that requestId is available. When cancellableRequest is
        // false, the request keeps running and only the wait is abandoned.
        continuation.invokeOnCancellation {
            if (cancellableRequest) {
                cancelRequest(requestId)
            }
        }
    }
}

/**
 * Выполняет переданный request в [RtNetworkExecutor] и возвращает результат.
 *
 * Если корутина вызова достигает состояния отмены, она не ждет завершения запроса
 * и немедленно выбрасывает исключение [kotlinx.coroutines.CancellationException], словно проверка на отмену.
 */
suspend fun <T : BaseResponse> RtNetworkExecutor.executeSuspended(request: BaseRequest<T>): T {
    return executeCancellableSuspended(
        request = request,
        cancellableRequest = false
    )
}
