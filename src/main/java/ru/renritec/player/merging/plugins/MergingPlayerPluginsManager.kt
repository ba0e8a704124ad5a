/*
 * Keeps one transaction for each placeholder item, keyed by the request transaction id that item
 * carries, and mirrors the player's playlist edits onto that map. Set and clear cancel all
 * transactions, replace and remove cancel the ids in the range, and set, add and replace add
 * transactions for the new items. When a transaction ends, its items take the place of the
 * placeholder still carrying its id. The player is prepared again if it had been prepared.
 * initialize must come first; before it, no transaction is created.
 */
package ru.renritec.player.merging.plugins

import androidx.media3.common.MediaItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import ru.renritec.player.merging.MergingPlayer
import ru.renritec.player.merging.listener.helpers.PlayerPrepareStateHolder
import ru.renritec.player.merging.plugins.content.MergingPlayerContentPlugin
import ru.renritec.player.merging.plugins.transactions.MediaItemTransaction
import ru.renritec.player.merging.plugins.transactions.MediaTransactionsScheduler
import ru.renritec.player.merging.plugins.utils.findSupportedPlugin
import ru.renritec.player.merging.plugins.utils.getRequestTransactionId
import ru.renritec.player.merging.plugins.utils.isRequireFetchingSource

/**
 * Gives the plugins the player and fetches the real content of placeholder items: each item that
 * still needs its source gets a transaction on its content plugin; the fetched items replace the
 * placeholder. With the scheduler on, a transaction starts when its item is about to play;
 * otherwise at once.
 */
internal class MergingPlayerPluginsManager(
    private val plugins: Set<MergingPlayerPlugin>,
    private val prepareStateHolder: PlayerPrepareStateHolder,
    private val contentDispatcher: CoroutineDispatcher,
    private val isMediaTransactionsSchedulerEnabled: Boolean,
    schedulerPositionDeltaForStartFetchingMs: Long,
) {
    /**
     * Only content plugins can fetch sources; the other plugins receive initialize and nothing
     * else.
     */
    private val contentPlugins = plugins.filterIsInstance<MergingPlayerContentPlugin<*>>()
    private val transactions = mutableMapOf<String, MediaItemTransaction>()
    private var player: MergingPlayer? = null

    /**
     * The scheduler finds an item's transaction through this lookup. An item without an id, or
     * whose transaction has ended or been cancelled, gives null.
     */
    private val scheduler = MediaTransactionsScheduler(
        isMediaTransactionsSchedulerEnabled,
        schedulerPositionDeltaForStartFetchingMs,
    ) { mediaItem -> mediaItem.getRequestTransactionId()?.let { transactions[it] } }

    fun initialize(player: MergingPlayer) {
        this.player = player
        plugins.forEach { it.initialize(player) }
        scheduler.initialize(player)
    }

    fun handleOnSetMediaItems(mediaItems: List<MediaItem>) {
        cancelTransactions(transactions.keys.toList())
        addTransactions(mediaItems)
    }

    fun handleOnAddMediaItems(mediaItems: List<MediaItem>) {
        addTransactions(mediaItems)
    }

    fun handleOnReplaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: List<MediaItem>) {
        cancelTransactions(transactionIdsIn(fromIndex, toIndex))
        addTransactions(mediaItems)
    }

    fun handleOnRemoveMediaItems(fromIndex: Int, toIndex: Int) {
        cancelTransactions(transactionIdsIn(fromIndex, toIndex))
    }

    fun handleClearMediaItems() {
        cancelTransactions(transactions.keys.toList())
    }

    private fun transactionIdsIn(fromIndex: Int, toIndex: Int): List<String> {
        // The range is read against the items the player holds at the time of the call. Example
        // with 5 items: (2, 2) gives index 2, (1, 4) gives 1, 2 and 3, and (3, 10) is capped to 3
        // and 4.
        val player = player ?: return emptyList()
        // A single-item call passes (index, index); a range call passes an exclusive end.
        return (fromIndex until minOf(maxOf(toIndex, fromIndex + 1), player.mediaItemCount))
            .mapNotNull { player.getMediaItemAt(it).getRequestTransactionId() }
    }

    private fun cancelTransactions(ids: List<String>) {
        // An id that has already ended or been cancelled is not in the map and is skipped.
        ids.forEach { transactions.remove(it)?.cancel() }
    }

    private fun addTransactions(mediaItems: List<MediaItem>) {
        val player = player ?: return
        // Items that need no fetch, and items no content plugin supports, get no transaction and
        // stay as they are.
        mediaItems.filter { it.isRequireFetchingSource() }.forEach { mediaItem ->
            val plugin = mediaItem.findSupportedPlugin(contentPlugins) ?: return@forEach
            // The scope reuses the player scope's context and Job with the content dispatcher.
            // Cancelling the player's scope therefore also cancels the transaction.
            val transaction = MediaItemTransaction(
                CoroutineScope(player.scope.coroutineContext + contentDispatcher),
                plugin,
                mediaItem,
                ::onTransactionEnded,
            )
            // Stored before it starts, because onTransactionEnded drops the results of any id it
            // cannot find in the map.
            transactions[transaction.id] = transaction
            // With the scheduler on, the transaction waits until the scheduler starts it through
            // the lookup above.
            if (!isMediaTransactionsSchedulerEnabled) transaction.start()
        }
    }

    private fun onTransactionEnded(requestTransactionId: String, mediaItems: List<MediaItem>) {
        // A cancelled transaction was already removed, so its late results are ignored.
        transactions.remove(requestTransactionId) ?: return
        val player = player ?: return
        // Searches the current playlist because the placeholder's index may have moved since it
        // was added. If the placeholder is gone, nothing is replaced.
        val index = (0 until player.mediaItemCount)
            .firstOrNull { player.getMediaItemAt(it).getRequestTransactionId() == requestTransactionId } ?: return
        // One slot can become several items. For example, index 2 replaced by three items puts
        // them at 2, 3 and 4, and the later items shift by two.
        player.replaceMediaItems(index, index + 1, mediaItems)
        if (prepareStateHolder.isPlayerPrepare) player.prepare()
    }
}
