/*
 * Starts a MediaItemsTransactionCoroutine in the receiver scope and returns it as a transaction
 * whose future completes with the block's list.
 */
@file:JvmName("MediaItemsTransactionCoroutineKt")

package ru.renritec.player.mediasession.session.transaction

import androidx.media3.common.MediaItem
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.newCoroutineContext

internal fun CoroutineScope.mediaItemsTransaction(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> List<MediaItem>,
): MediaItemsTransaction {
    // Combines the scope's context with the given one, so the scope's job becomes the
    // transaction's parent.
    val newContext = newCoroutineContext(context)
    val coroutine = MediaItemsTransactionCoroutine(newContext)
    coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
    return coroutine
}
