package unnamed

import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext

/**
 * [CoroutineScope], внутри которого обрабатываются запросы [RequestData].
 */
internal interface CoroutineRunner : CoroutineScope, Closeable {

    /**
     * Набор поддерживаемых возможностей, по умолчанию пустой
     */
    val features: Set<Any?>
        get() = emptySet()

    val config: CoroutineConfig

    /**
     * Обработка запроса [request]
     */
    suspend fun process(request: RequestData): Any?

    /**
     * Выполняет [process] в отдельном контексте вызова, привязанном к корутине вызывающей стороны
     * @return результат выполнения [process]
     */
    @OptIn(InternalCoroutinesApi::class)
    suspend fun launchAndAwait(request: RequestData): Any? {
        // callJob is a child of request.parentJob, so cancelling that parent also cancels the
        // call.
        val callJob = Job(request.parentJob)
        val callContext = coroutineContext + callJob + callContextElement
        // If the caller has a Job, its cancellation cancels callJob; the handler is disposed once
        // callJob completes, so it does not outlive the call.
        currentCoroutineContext()[Job]?.let { userJob ->
            val handle = userJob.invokeOnCompletion(onCancelling = true, invokeImmediately = true) {
                callJob.cancel()
            }
            callJob.invokeOnCompletion { handle.dispose() }
        }
        // CallContextHolder carries the same callContext, so process can read it from its own
        // context.
        return async(callContext + CallContextHolder(callContext)) {
            process(request)
        }.await()
    }
}
