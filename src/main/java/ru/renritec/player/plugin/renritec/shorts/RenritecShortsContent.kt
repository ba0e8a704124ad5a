/*
 * Describes one short video to play. It is a Parcelable data class that serves both as a
 * media-session content source and as a shorts content source. createMediaItem turns the play
 * options into a MediaItem for videoId, adding the first-frame URL as an extra when there is one.
 * pluginName reports the shorts plugin type's name.
 */
package ru.renritec.player.plugin.renritec.shorts

import androidx.media3.common.MediaItem
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentSource
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import shortscontent.ShortsContentSource
import shortsplugin.ShortsBatchType
import shortsplugin.ShortsContentPluginType

@Parcelize
data class RenritecShortsContent(
    val videoId: String,
    val batchType: ShortsBatchType = ShortsBatchType.RECOMMENDATION,
    val pepper: String? = null,
    val playOptions: PlayOptions = PlayOptions.Stub(),
    /**
     * @property firstFrameUrl passed to the media item under the "FirstFramePreview" key
     */
    val firstFrameUrl: String? = null,

    val manifestContent: String? = null,
    /** The host the short was opened from (the client plugin's openVideo hands it on). */
    val host: String? = null,
) : MediaSessionPlayerContentSource, ShortsContentSource {

    /**
     * This property is left out of the parcel and is set again to ShortsContentPluginType on every
     * instance, including one restored from a parcel.
     */
    @IgnoredOnParcel
    val contentSourceType = ShortsContentPluginType

    override fun createMediaItem(): MediaItem {
        // listOfNotNull drops the pair when firstFrameUrl is null, leaving extras empty. With a
        // URL, extras holds exactly one pair: "FirstFramePreview" to that URL.
        val extras = listOfNotNull(
            firstFrameUrl?.let { "FirstFramePreview" to it }
        )

        return playOptions.toMediaItem(videoId, extras)
    }

    override fun pluginName(): String = contentSourceType.pluginName
}
