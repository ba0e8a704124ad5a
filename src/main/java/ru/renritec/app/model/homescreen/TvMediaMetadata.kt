package ru.renritec.app.model.homescreen

import android.net.Uri
import androidx.tvprovider.media.tv.WatchNextProgram

/**
 * One video as the TV home screen's watch-next row shows it, keyed by its video hash: written from
 * its callers, TvLauncherUtils (id, the playback position and duration, copyToBuilder) and the
 * player's UpdateMetadataTask (the constructor). The two numbers after the description are the
 * program's type and poster art aspect ratio (the player passes 0 and 0: a movie in 16:9).
 */
data class TvMediaMetadata(
    val videoHash: String,
    val title: String,
    val authorName: String?,
    val duration: Long?,
    val position: Long?,
    val previewImage: Uri?,
    val description: String,
    val type: Int,
    val posterArtAspectRatio: Int,
) {
    val id: String = videoHash

    val playbackPositionMillis: Long? = position

    val playbackDurationMillis: Long? = duration

    /** Writes the video's fields into the watch-next program being built. */
    fun copyToBuilder(builder: WatchNextProgram.Builder) {
        builder.setContentId(id)
            .setTitle(title)
            .setAuthor(authorName)
            .setDescription(description)
            .setPosterArtUri(previewImage)
            .setType(type)
            .setPosterArtAspectRatio(posterArtAspectRatio)
        playbackDurationMillis?.let { builder.setDurationMillis(it.toInt()) }
        playbackPositionMillis?.let { builder.setLastPlaybackPositionMillis(it.toInt()) }
    }
}
