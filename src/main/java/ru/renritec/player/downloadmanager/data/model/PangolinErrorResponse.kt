package ru.renritec.player.downloadmanager.data.model

import kotlinx.serialization.Serializable

/**
 * Error body of a Pangolin endpoint: the payload sits under the "message" key (the shape
 * rutubecore's PlaylistOfflineInfoError reads for playlists). Written from its callers
 * (DownloadOfflineRepositoryImpl, PangolinErrorResponseSerializerProvider).
 */
@Serializable
data class PangolinErrorResponse<T>(
    val message: T,
)
