package ru.renritec.player.mediasession.plugins.content

import android.os.Parcelable
import androidx.media3.common.MediaItem
import unnamed.ContentSource

/**
 * Implementations must be Parcelable so a content source can be written to a Parcel or Bundle.
 */
public interface MediaSessionPlayerContentSource : Parcelable, ContentSource {
    /** The id of the content plugin the source belongs to. */
    fun pluginName(): String

    val pluginId: String get() = pluginName()

    /** The item that carries the source to the service, where its content plugin resolves it. */
    fun asMediaItem(): MediaItem = MediaItem.EMPTY
}
