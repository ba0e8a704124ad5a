package ru.renritec.player.mediasession.plugins.content

import android.os.Parcelable
import androidx.media3.common.MediaItem
import unnamed.ContentSource

/**
 * Implementations must be Parcelable so a content source can be written to a Parcel or Bundle.
 */
public interface MediaSessionPlayerContentSource : Parcelable, ContentSource {
    val pluginId: String

    fun asMediaItem(): MediaItem
}
