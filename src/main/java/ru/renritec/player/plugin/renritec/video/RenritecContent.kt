/*
 * Describes one playable video for the media-session player: an id, playback flags and optional
 * display metadata. Every field except videoId has a default, so a caller may pass only the id.
 * Both classes are parcelable, so an instance can travel through Android parcels, and pluginName
 * ties the content to a named content plugin.
 */
package ru.renritec.player.plugin.renritec.video

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentSource
import unnamed.ContentPluginType

@Parcelize
data class RenritecContent(
    val videoId: String,
    val pepper: String? = null,
    val isDownloadedVideo: Boolean = false,
    val enableNextVideoPreloading: Boolean = true,
    val isContentForOnlyAuthorizedUsers: Boolean = false,
    val videoMetadata: RenritecContentMetadata = RenritecContentMetadata(),
) : MediaSessionPlayerContentSource {
    val contentKind = ContentPluginType.INSTANCE

    override fun pluginName(): String = "RenritecPlayerContentPlugin"

    @Parcelize
    data class RenritecContentMetadata(
        val authorName: String? = null,
        val isAdult: Boolean = false,
        val isLivestream: Boolean = false,
        val thumbnailUrl: String? = null,
        val title: String? = null,
        val duration: Long? = null,
        val hits: Long? = null,
        val publicationTs: String? = null,
        val ageRestriction: Int? = null,
        val isOfficial: Boolean = false,
    ) : Parcelable
}
