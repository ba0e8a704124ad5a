/*
 * Player listener that starts fetch transactions for the next item in a MergingPlayer playlist. On
 * each timeline change and item transition, it checks the next item, and acts only if that item
 * needs fetching or has the reload flag. For live content, a transaction from transactionProvider
 * starts at once. Otherwise, it starts when the remaining content time is within
 * positionDeltaForStartFetchingMs, or a coroutine waits on progressStateChanged until that point.
 * At most one waiting job is kept, and an item transition cancels it.
 */
package ru.renritec.player.merging.plugins.transactions

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

import ru.renritec.player.merging.MergingPlayer
import ru.renritec.player.merging.plugins.utils.isRequireFetchingSource
import ru.renritec.player.merging.utils.hasReloadFlag

internal class MediaTransactionsScheduler(
    private val isEnabled: Boolean,
    private val positionDeltaForStartFetchingMs: Long,
    private val transactionProvider: (mediaItem: MediaItem) -> MediaItemTransaction?
): Player.Listener {

    private var player: MergingPlayer? = null

    private var startNextMediaItemTransactionJob: Job? = null

    /**
     * When disabled, no listener is added and player stays null, so scheduleNextTransaction
     * returns immediately.
     */
    fun initialize(player: MergingPlayer) {
        if (!isEnabled) return

        this.player = player
        player.addListener(this)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        scheduleNextTransaction()
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // A pending wait was timed against the previous item's position, so it is dropped before
        // rescheduling.
        startNextMediaItemTransactionJob?.cancel()
        mediaItem?.let {
            //Если перешли на новый MediaItem для которого не сделана транзакция - запускаем
            runTransaction(it)
        }
        scheduleNextTransaction()
    }

    private fun runTransaction(mediaItem: MediaItem) {
        transactionProvider.invoke(mediaItem)?.start()
    }

    private fun scheduleNextTransaction() {
        val player = player?.takeIf { !it.currentTimeline.isEmpty } ?: return
        val nextMediaItem = player.getNextMediaItem() ?: kotlin.run {
            startNextMediaItemTransactionJob?.cancel()
            return
        }

        if (!nextMediaItem.isRequireFetchingSource() && !nextMediaItem.hasReloadFlag())
            return

        if (player.isCurrentMediaItemLive) {
            runTransaction(nextMediaItem)
        } else {
            // Keeps one waiting job instead of adding another on every timeline change.
            if (startNextMediaItemTransactionJob?.isActive == true)
                return

            // Without a known duration and position, the remaining time cannot be computed.
            if (player.contentDuration == C.TIME_UNSET || player.contentPosition == C.TIME_UNSET)
                return

            if (player.isTimeForRunNextTransaction()) {
                runTransaction(nextMediaItem)
                return
            }
            startNextMediaItemTransactionJob = createStartNextTransactionJob(player)
        }
    }

    private fun createStartNextTransactionJob(player: MergingPlayer) =
        player.scope.launch {
            // sample(1000) checks progress at most once per second, and the next item is read
            // again after the wait in case the playlist changed.
            player.progressStateChanged
                .sample(1000)
                .first {
                    player.isTimeForRunNextTransaction()
                }
            player.getNextMediaItem()?.let {
                runTransaction(it)
            }
        }

    private fun Player.getNextMediaItem(): MediaItem? {
        if (!hasNextMediaItem()) {
            return null
        }
        return player?.getMediaItemAt(nextMediaItemIndex)
    }

    private fun Player.isTimeForRunNextTransaction(): Boolean {
        // Remaining content time: a duration of 60000 and a position of 50000 give 10000, which
        // returns true with a delta of 15000.
        val position = contentDuration - contentPosition
        return position <= positionDeltaForStartFetchingMs
    }

}
