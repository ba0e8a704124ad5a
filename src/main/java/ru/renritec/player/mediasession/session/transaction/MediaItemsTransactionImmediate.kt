/*
 * Wraps an existing future, by default one already completed with the given items, as a
 * transaction that cannot be cancelled. Any terminate block is called at once, without waiting for
 * the future.
 */
package ru.renritec.player.mediasession.session.transaction

import androidx.media3.common.MediaItem
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import kotlin.jvm.JvmInline

@JvmInline
internal value class MediaItemsTransactionImmediate(private val future: ListenableFuture<List<MediaItem>>) :
    MediaItemsTransaction {

    constructor(mediaItems: List<MediaItem>) : this(Futures.immediateFuture(mediaItems))

    override fun getFuture(): ListenableFuture<List<MediaItem>> = future

    override fun cancel() {
        // noop
    }

    override fun onTerminate(block: (MediaItemsTransaction) -> Unit): MediaItemsTransactionImmediate {
        block.invoke(this)
        return this
    }
}
