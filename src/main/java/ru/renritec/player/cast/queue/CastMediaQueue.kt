/*
 * Keeps the local playlist as CastMediaItem entries, converting each incoming MediaItem to Cast
 * MediaInfo once, when it is set or added. Callers edit it with index-based set, add, move and
 * remove calls.
 */
package ru.renritec.player.cast.queue

import androidx.media3.common.MediaItem

import ru.renritec.player.cast.converter.MediaInfoConverter

internal class CastMediaQueue(private val converter: MediaInfoConverter) {

    private val mediaQueue: MutableList<CastMediaItem> = mutableListOf()
    val size: Int get() = mediaQueue.size

    /**
     * Returns the backing list itself, so later edits show through it.
     */
    fun getItems(): List<CastMediaItem> = mediaQueue
    fun isEmpty(): Boolean = mediaQueue.isEmpty()
    fun isNotEmpty(): Boolean = mediaQueue.isNotEmpty()
    /**
     * An out-of-range index gives null rather than throwing.
     */
    operator fun get(index: Int): CastMediaItem? = mediaQueue.getOrNull(index)

    fun setMediaItems(mediaItems: List<MediaItem>) {
        mediaQueue.clear()
        mediaQueue.addAll(mediaItems.map(::toCastMediaItem))
    }

    fun addMediaItems(index: Int, mediaItems: List<MediaItem>) {
        // An index past the end appends: with size 3, index 7 inserts at 3, and -2 inserts at 0.
        val fixIndex = index.coerceIn(0, mediaQueue.size)
        mediaQueue.addAll(
            fixIndex,
            mediaItems.map(::toCastMediaItem),
        )
    }

    /**
     * Example: [A,B,C,D] with 0, 2, 1 removes A and B to leave [C,D], then inserts them at 1,
     * giving [C,A,B,D]; newIndex counts positions after the removal.
     */
    fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) {
        // Copy the range so it stays valid after the backing list is modified
        val moveItems = mediaQueue.subList(fromIndex, toIndex).toList()
        mediaQueue.removeAll(moveItems)
        mediaQueue.addAll(newIndex, moveItems)
    }

    fun removeMediaItems(fromIndex: Int, toIndex: Int) {
        val removeItems = mediaQueue.subList(fromIndex, toIndex)
        mediaQueue.removeAll(removeItems)
    }

    fun clear() {
        mediaQueue.clear()
    }

    private fun toCastMediaItem(mediaItem: MediaItem): CastMediaItem {
        val mediaInfo = converter.toMediaInfo(mediaItem)
        // A null content id from the converter becomes an empty string.
        val contentId = converter.toContentId(mediaInfo).orEmpty()
        return CastMediaItem(
            mediaItem = mediaItem,
            contentId = contentId,
            mediaInfo = mediaInfo
        )
    }
}
