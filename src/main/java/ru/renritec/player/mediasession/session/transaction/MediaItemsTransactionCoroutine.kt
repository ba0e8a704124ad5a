/*
 * Runs a coroutine that produces a list of media items and exposes it as a MediaItemsTransaction.
 * Completion or cancellation is forwarded to a ListenableFuture, then to at most one terminate
 * callback.
 */
package ru.renritec.player.mediasession.session.transaction

import androidx.media3.common.MediaItem
import com.google.common.util.concurrent.ListenableFuture
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
internal class MediaItemsTransactionCoroutine(context: CoroutineContext) :
    AbstractCoroutine<List<MediaItem>>(context, true, true),
    MediaItemsTransaction {

    private val transactionFuture = MediaItemsTransactionFuture(this)
    private var isTransactionFinished = false
    private var transactionTerminateCallback: ((MediaItemsTransaction) -> Unit)? = null

    override fun getFuture(): ListenableFuture<List<MediaItem>> = transactionFuture

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        transactionFuture.completeExceptionallyOrCancel(cause)
        isTransactionFinished = true
        transactionTerminateCallback?.invoke(this)
    }

    override fun onCompleted(value: List<MediaItem>) {
        transactionFuture.complete(value)
        isTransactionFinished = true
        transactionTerminateCallback?.invoke(this)
    }

    /**
     * Cancels the coroutine job, which ends in onCancelled and fails or cancels the future.
     */
    override fun cancel() = cancel(null)

    /**
     * If the coroutine has already finished, the block runs at once. Otherwise it replaces any
     * earlier block, so only the last one registered is invoked.
     */
    override fun onTerminate(block: (MediaItemsTransaction) -> Unit): MediaItemsTransactionCoroutine {
        if (isTransactionFinished) {
            block.invoke(this)
        } else {
            transactionTerminateCallback = block
        }
        return this
    }
}
