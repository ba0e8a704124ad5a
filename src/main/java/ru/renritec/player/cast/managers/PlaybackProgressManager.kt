/*
 * Tracks playback position per queue item, keyed by content id, so a position can be given during
 * a pending transition and reused when an item starts again. onProgressChanged stores reported
 * progress for the receiver's first queue item. It caches that item and its converted id to avoid
 * repeated conversion. getCurrentContentPosition reads the stored value during a transition and
 * the client's approximate position otherwise.
 */
package ru.renritec.player.cast.managers

import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaQueueItem
import ru.renritec.player.cast.managers.base.PlaybackManager
import ru.renritec.player.cast.queue.CastMediaItem

@OptIn(UnstableApi::class)
internal class PlaybackProgressManager : PlaybackManager() {

    /**
     * Map of progresses for mediaItems by [CastMediaItem.getContentId]
     */
    private val progresses = HashMap<String, Long>()

    private var lastMediaQueueItem: MediaQueueItem? = null

    private var lastMediaContentId: String? = null

    private var lastReportedPositionMs: Long = 0

    /**
     * Returns position for current media item
     */
    fun getCurrentContentPosition(): Long =
        if (player.hasPendingTransition()) {
            // A missing item at the current index yields 0.
            queue[player.currentMediaItemIndex]
                ?.let { getProgress(it) }
                ?: 0
        } else {
            player.remoteMediaClient?.approximateStreamPosition
                ?: lastReportedPositionMs
        }


    private fun getProgress(item: CastMediaItem): Long {
        // Reading an unseen id also inserts a 0 entry.
        return progresses.getOrPut(item.contentId) {
            0
        }
    }

    fun resolveActualPositionMs(
        item: CastMediaItem,
        preferredPositionMs: Long
    ): Long = if (item.mediaInfo.streamType == MediaInfo.STREAM_TYPE_LIVE) {
        // Live streams with no requested position start at Long.MAX_VALUE and never touch stored
        // progress.
        preferredPositionMs.takeIf { it != C.TIME_UNSET } ?: Long.MAX_VALUE
    } else {
        if (preferredPositionMs == C.TIME_UNSET) {
            getProgress(item)
        } else {
            // An explicit start is remembered, so starting at 30000 ms makes a later unset start
            // resolve to 30000.
            setProgressForItem(item, preferredPositionMs)
            preferredPositionMs
        }
    }

    fun setProgressForItem(item: CastMediaItem, startPositionMs: Long) {
        progresses[item.contentId] = startPositionMs.takeIf { it != C.TIME_UNSET }
                ?: 0
    }

    fun resetProgressForCurrentItem() {
        val currentMediaItem = queue[player.currentMediaItemIndex] ?: return
        setProgressForItem(currentMediaItem, 0)
    }

    fun onProgressChanged(progressMs: Long, durationMs: Long) {
        // Clearing the cache forces the next report to convert the content id again.
        if (player.hasPendingTransition() || durationMs == -1L) {
            lastMediaQueueItem = null
            lastMediaContentId = null
            lastReportedPositionMs = 0
            return
        }

        val mediaQueueItem = try {
            // Only the item at index 0 is read; if the queue throws, the update is skipped and the
            // cache is left unchanged.
            player.remoteMediaClient?.mediaQueue?.getItemAtIndex(0)
        } catch (_: Exception) {
            return
        }

        val contentId = if (mediaQueueItem == null) {
            null
        } else if (mediaQueueItem != lastMediaQueueItem) {
            mediaQueueItem.media?.let { converter.toContentId(it) }
        } else {
            lastMediaContentId
        }

        if (contentId == null) {
            lastReportedPositionMs = 0
        } else {
            progresses[contentId] = progressMs
            lastReportedPositionMs = progressMs
        }

        lastMediaQueueItem = mediaQueueItem
        lastMediaContentId = contentId
    }

    fun updateProgresses(
    ) {
        // Pruning runs only when the entry count differs from the queue size.
        if (progresses.isNotEmpty() && progresses.size != queue.size) {
            val idsToDelete = progresses.keys.toMutableSet().apply {
                queue.getItems().forEach { item -> remove(item.contentId) }
            }
            idsToDelete.forEach { progresses.remove(it) }
        }
    }

    fun clear() {
        progresses.clear()
    }
}
