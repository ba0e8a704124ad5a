package ru.renritec.player.downloadmanager.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

import ru.renritec.player.downloadmanager.data.model.DownloadedVideoMetadata

internal interface VideoMetadataRepository {
    val allMetadataAsStateFlow: StateFlow<List<DownloadedVideoMetadata>>

    /**
     * Поток обновления данных.
     * true - данные подготавливаются и изменить их нет возможности
     * false - происходит чтение и запись, в это время можно производить изменения
     */
    val isUpdating: MutableStateFlow<Boolean>
    suspend fun getMetadata(
        videoId: String,
        playlistId: String?,
        userId: Long
    ): Result<DownloadedVideoMetadata?>

    suspend fun deleteMetadata(videoId: String, playlistId: String?, userId: Long): Result<Unit>

    /**
     * Suspends until isUpdating is false, and returns at once if it already is false. It does not
     * stop isUpdating from turning true again afterwards.
     */
    suspend fun awaitUpdating() {
        isUpdating.first { !it }
    }
}
