package ru.renritec.player.mediasession.session.transaction

import androidx.media3.common.MediaItem
import com.google.common.util.concurrent.ListenableFuture

/**
 * Resolving media items for the session: its future completes with the items, cancel stops the
 * work, and the onTerminate block runs once the transaction has finished.
 */
interface MediaItemsTransaction {
    fun getFuture(): ListenableFuture<List<MediaItem>>

    fun cancel()

    fun onTerminate(block: (MediaItemsTransaction) -> Unit): MediaItemsTransaction
}
