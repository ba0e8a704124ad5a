package ru.renritec.player.cast.converter

import androidx.media3.common.MediaItem

import com.google.android.gms.cast.MediaInfo

/** Converts [MediaItem] instances to [MediaInfo] objects. */
public interface MediaInfoConverter {

    /**
     * Returns a [MediaInfo] object that represents the given [MediaItem].
     */
    public fun toMediaInfo(mediaItem: MediaItem): MediaInfo

    /**
     * Returns the content id stored in the given [MediaInfo].
     */
    public fun toContentId(mediaInfo: MediaInfo): String?
}
