/*
 * Wraps one content fetch for a MediaItem in a lazily started coroutine. start() runs the plugin's
 * restrictedFetchContent. When it returns, onTransactionEnded receives the item's request
 * transaction id and the fetched items on the main dispatcher. cancel() stops the job, whether the
 * fetch has not started yet or is still running.
 */
package ru.renritec.player.merging.plugins.transactions

import androidx.media3.common.MediaItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.renritec.player.merging.plugins.content.MergingPlayerContentPlugin
import ru.renritec.player.merging.plugins.utils.getRequireRequestTransactionId

internal class MediaItemTransaction(
    scope: CoroutineScope,
    private val plugin: MergingPlayerContentPlugin<*>,
    private val mediaItem: MediaItem,
    private val onTransactionEnded: (requestTransactionId: String, MediaItems: List<MediaItem>) -> Unit
) {

    val id: String
        get() = mediaItem.getRequireRequestTransactionId()


    /**
     * With LAZY start, building a transaction fetches nothing, and if the fetch throws, the
     * callback is never invoked.
     */
    private val transactionJob: Job = scope.launch(start = CoroutineStart.LAZY) {
        val mediaItemsResult = plugin.restrictedFetchContent(mediaItem)
        withContext(Dispatchers.Main) {
            onTransactionEnded.invoke(id, mediaItemsResult)
        }
    }

    fun start() {
        transactionJob.start()
    }

    fun cancel() {
        transactionJob.cancel()
    }

}
