/*
 * Playlist header data; every field is nullable and defaults to null.
 */
package ru.renritec.multiplatform.shared.video.playlist.domain.model

data class PlaylistInfo(
    val title: String? = null,
    val authorName: String? = null,
    val videosCount: Int? = null,
)
