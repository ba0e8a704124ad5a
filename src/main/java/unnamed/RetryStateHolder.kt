/*
 * Holds load state shared as a state flow. It starts as LoadingState, and the load runs once at
 * start and again on every retry event. The merged flow, the latest-only transform and the
 * currency step turn each trigger into a new state. Observers either get a loaded value at once,
 * or have their callback stored while loading or retrying. A failed state stored callback also
 * triggers a retry.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay

class RetryStateHolder(
    context: Context,
    val scope: CoroutineScope,
    val repository: ContextConfigurator,
) {

    /**
     * Holds the latest observer that is waiting for a result; each new waiting observer replaces
     * the previous one.
     */
    var callback: ((Any?) -> Unit)? = null

    val retryPolicy = EventQueue(scope, 2)

    val cache = HashMap<Any?, Any?>()

    // Loads once on start and again each time a retry is signalled through retryPolicy.
    val stateFlow = shareAsState(
        ActionFlow(
            latestTransform(
                MergedChannelFlow(
                    ArrayIterable(arrayOf(SingleValueFlow(Unit), channelAsFlow(retryPolicy.channel))),
                    EmptyCoroutineContext,
                    -2,
                    BufferOverflow.SUSPEND
                ),
                LoadStateTransform(null, this, context)
            ),
            CurrencyRepository(this, null)
        ),
        scope,
        SharingModes.DEFAULT,
        LoadingState
    )

    fun observe(callback: (Any?) -> Unit) {
        // The state is read once, so an observer sees only the state current at this moment.
        when (val state = stateFlow.state.value) {
            is FailedState -> {
                this.callback = callback
                triggerRetry(retryPolicy)
            }
            is LoadedState -> callback(state.value)
            LoadingState -> this.callback = callback
        }
    }

    /**
     * Runs block until it succeeds or the attempts run out, and returns the first success or the
     * last failure.
     */
    suspend fun <T> retry(
        maxRetries: Int,
        delayMs: Long,
        block: suspend () -> T
    ): Result<T> {
        // Reading this before it is set would throw, but the loop always runs at least once.
        var result: Result<T> by Delegates.notNull()
        // A maxRetries of zero or less still gives one attempt.
        for (i in 0 until maxRetries.coerceAtLeast(1)) {
            result = runCatching { block() }

            if (result.isFailure) {
                // The wait also follows the last failed attempt. With 3 attempts at 500 ms, a
                // total failure waits 1500 ms.
                delay(delayMs)
            } else {
                return result
            }
        }

        return result
    }

}
