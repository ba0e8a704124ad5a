package ru.renritec.player.downloadmanager.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.player.downloadmanager.domain.model.DownloadedPlaylistMetadataModel
import ru.renritec.player.downloadmanager.domain.playlist.PlaylistMetadataRepository
import ru.renritec.player.downloadmanager.local.DownloadedMetadataDatabase

/**
 * The downloaded playlists' metadata. No download path of the app saves a playlist and no file generates the playlist
 * table's queries (PlaylistMetadataDatabaseQueries declares none), so no playlist is stored. Written from its callers.
 */
internal class PlaylistMetadataRepositoryImpl private constructor() : PlaylistMetadataRepository {

    override val allMetadataAsStateFlow: StateFlow<List<DownloadedPlaylistMetadataModel>?> = MutableStateFlow(emptyList())

    override val isUpdating = MutableStateFlow(false)

    override suspend fun getMetadata(playlistId: String, userId: Long): Result<DownloadedPlaylistMetadataModel?> =
        Result.success(null)

    override suspend fun deleteMetadata(playlistId: String, userId: Long): Result<Unit> = Result.success(Unit)

    companion object {
        private val instance by lazy { PlaylistMetadataRepositoryImpl() }

        @Suppress("UNUSED_PARAMETER")
        fun getOrCreate(coroutineScope: CoroutineScope, localStorage: DownloadedMetadataDatabase?): PlaylistMetadataRepositoryImpl = instance
    }
}
