/*
 * Every field has a default, so PlaylistState() is the state before anything loads: all flags
 * false, no selection and no videos. The class is immutable, so a change is made as a copy, and
 * the list is a persistent ImmutableList. The flags are separate booleans, and nothing here stops
 * several of them being true at once.
 */
package ru.renritec.multiplatform.shared.video.playlist.presentation

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.multiplatform.shared.video.playlist.domain.PlaylistId

/**
 * State of [PlaylistStore]: the loading flags, the selected playlist and video, and the loaded videos.
 */
data class PlaylistState(
    val isInitializing: Boolean = false,
    val isInitError: Boolean = false,
    val isNotSupported: Boolean = false,
    val isPlaylistLoaded: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isVideoLoading: Boolean = false,
    val isVideoLoadError: Boolean = false,
    val selection: PlaylistStateSelection = PlaylistStateSelection(),
    val videos: ImmutableList<PlaylistVideo> = persistentListOf(),
) {

    /**
     * Every field is nullable and null by default, so an empty selection means no playlist or
     * video is chosen yet.
     */
    data class PlaylistStateSelection(
        val playlistId: PlaylistId? = null,
        val title: String? = null,
        val authorId: Int? = null,
        val totalCount: Int? = null,
        val selectedVideoId: String? = null,
        val selectedVideoNumber: Int? = null,
        val videoTitle: String? = null,
    )

    /**
     * The duration is held twice, as text and as whole seconds, and nothing here keeps them in
     * step.
     */
    data class PlaylistVideo(
        val videoId: String,
        val videoTitle: String,
        val authorName: String,
        val previewImageUrl: String?,
        val videoDuration: String,
        val videoDurationSec: Int,
        val videoAdditionalInfo: String,
        val isLivestream: Boolean,
        val isAdult: Boolean,
        val originType: String?,
        val streamType: String?,
        val isAudio: Boolean?,
        val ageRating: String?,
        val isAuthorOfficial: Boolean,
        val isNeedShowEye: Boolean,
        val pepper: String?,
        val videoUrl: String?,
        val unavailable: Boolean,
    )
}
