package shortscontent

import androidx.media3.common.MediaItem

/**
 * A shorts content source: it builds the media item the player plays for it. Written from its callers.
 */
interface ShortsContentSource {
    fun createMediaItem(): MediaItem
}
