/*
 * Holds what is stored about a downloaded video: its ids, author and publication details, rating,
 * duration and stats built from play options types. Only metaId, videoId, stats and statsApi must
 * be passed, because every other field has an empty, zero, false or null default.
 */
package ru.renritec.player.downloadmanager.data.model

import ru.renritec.player.playoptionsprovider.PlayOptions

data class DownloadedVideoMetadata(
    val metaId: String,
    val dateWhenAdded: String = "",

    val videoId: String,
    val userId: String = "",
    val title: String = "",
    val description: String = "",
    val authorId: Int = 0,
    val authorName: String = "",
    val authorAvatar: String = "",
    val authorSiteUrl: String = "",
    val isOfficial: Boolean = false,
    val previewUrl: String = "",
    val publicationTs: String = "",
    val duration: Int = 0,
    val pgRating: Int = 0,
    val source: String? = null,
    val stats: List<PlayOptions.Video.VideoStat>,
    val statsApi: List<PlayOptions.Video.VideoStatApi>,
    val playlistId: String? = null,
    val remoteOriginType: String = "",
)
