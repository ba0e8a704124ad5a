/*
 * Flow builder that runs the producer block and then fails if the block returned while the channel
 * could still accept values. This catches blocks that finish without suspending until the flow is
 * closed.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.ChannelFlowBuilder
import kotlinx.coroutines.flow.internal.ChannelFlow

class CallbackFlowProducer<T>(
    val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlowBuilder<T>(block, context, capacity, onBufferOverflow) {
    override suspend fun collectTo(scope: ProducerScope<T>) {
        // Runs the producer block to completion; the channel stays open afterwards unless the
        // block closed it.
        super.collectTo(scope)
        // the producer block has to keep the channel open until it is closed explicitly
        if (!scope.isClosedForSend) {
            throw IllegalStateException(
                "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                    "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                    "See callbackFlow API documentation for the details."
            )
        }
    }

    /**
     * Fusion operators such as buffer or flowOn rebuild the flow through this method, so each copy
     * keeps the same block and the same post-run check.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> {
        return CallbackFlowProducer(block, context, capacity, onBufferOverflow)
    }
}
