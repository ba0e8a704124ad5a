/*
 * Deprecated serializable content source that converts itself to a Media3 MediaItem and exposes a
 * plugin id.
 */
package ru.renritec.player.core.plugin.content

import androidx.media3.common.MediaItem
import java.io.Serializable

@Deprecated("Use MediaSessionPlayer, CorePlayer will be removed in release 2.0.0")
interface PlayerContentSource : Serializable {
    fun asMediaItem(): MediaItem
    val pluginId: String
}
