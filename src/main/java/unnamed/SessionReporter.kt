/*
 * Creates sessions through config and polls their outcome. Failures are not thrown to the caller:
 * they are queued in errorChannel and read through errorsFlow. Cancellation is the only failure
 * rethrown, so structured cancellation keeps working.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider as FeedSettings

/**
 * Creates sessions through [config], polls for their outcome and exposes failures as events.
 */
class SessionReporter(
    private val endpoint: String,
    private val clientKey: String,
    private val config: SessionApi,
    settings: FeedSettings,
    private val idProvider: DispatchTask3
) : SessionReporterApi {

    private val errorChannel = EventQueue()
    private val primaryLazy = LazyValue(DispatchLambda3(settings, (9).toByte()))
    private val fallbackLazy = LazyValue(DispatchLambda3(this, (10).toByte()))

    /**
     * Uses the provider's id after trimming when it is non-empty. A null, empty or whitespace-only
     * id falls back to fallbackLazy's value.
     */
    fun resolveId(): String {
        idProvider.invoke()
            ?.let { StringUtils.trim(it).toString() }
            ?.takeIf { it.isNotEmpty() }
            ?.let { return it }
        return fallbackLazy.value as String
    }

    /**
     * Returns the raw response on success. A cancellation is rethrown. Any other failure is queued
     * as an ErrorResult and the method returns null.
     */
    suspend fun requestAndReport(nonce: String, timeoutMillis: String): Any? {
        val resp = config.querySession(nonce, timeoutMillis)
        val ex = ResultWrapper3.exceptionOf(resp)
        return if (ex == null) {
            resp
        } else if (ex is CancellationException) {
            throw ex
        } else {
            errorChannel.offer(ErrorResult(ex))
            null
        }
    }

    suspend fun reportEvent(
        accountId: String,
        userId: String,
        amount: String,
        description: String,
        sessionData: String
    ) {
        val id = resolveId()

        // Create the session first, then poll for its outcome for at most ten minutes.
        val resp = config.createSession(accountId, sessionData, userId, id, description)
        val ex = ResultWrapper3.exceptionOf(resp)
        if (ex == null) {
            val crypto = resp as String

            // The response is cast to String and used as the poller's key; a null result means the
            // ten minutes ran out.
            val result = withTimeoutOrNull(600000L, PaymentStatusPoller(this, crypto, amount, null))
            if (result == null) {
                // Skips the idle event when the caller was cancelled rather than the poll running
                // out.
                if (coroutineContext.isActive) {
                    // The poll timed out while the caller is still active.
                    errorChannel.offer(PaymentIdleEvent)
                }
            }
        } else if (ex is CancellationException) {
            throw ex
        } else {
            errorChannel.offer(ErrorResult(ex))
            return
        }
    }

    /**
     * Each read wraps errorChannel's events in a new flow over the same queue.
     */
    val errorsFlow: SearchFlow<Any>
        get() = Objects2.toFlow(this.errorChannel.events)
}
