/*
 * Pairs a Media3 item with its Cast MediaInfo and content id.
 */
package ru.renritec.player.cast.queue

import androidx.media3.common.MediaItem

import com.google.android.gms.cast.MediaInfo

internal data class CastMediaItem(
    val mediaItem: MediaItem,
    val contentId: String,
    val mediaInfo: MediaInfo
)
