package ru.renritec.player.downloadmanager.domain.playlist

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import ru.renritec.player.downloadmanager.domain.model.DownloadedPlaylistMetadataModel

/**
 * Репозиторий метаданных плейлистов
 */
interface PlaylistMetadataRepository {
    /**
     * Все метаданные плейлистов в виде [StateFlow], подходящего для UI
     */
    val allMetadataAsStateFlow: StateFlow<List<DownloadedPlaylistMetadataModel>?>

    /**
     * Индикатор процесса обновления данных.
     * проверяем тут: [awaitUpdating]
     */
    val isUpdating: MutableStateFlow<Boolean>

    /**
     * Метод, который ждёт, пока [isUpdating] не станет равен false.
     */
    suspend fun awaitUpdating() {
        // On a StateFlow this returns at once when the current value is already false. Otherwise
        // it suspends until the flag next becomes false, and never returns while it stays true.
        // Cancelling the caller cancels only this wait.
        isUpdating.first { !it }
    }

    /**
     * Получение метаданных плейлиста
     * @param playlistId Идентификатор плейлиста
     * @param userId Идентификатор пользователя
     * @return [Result], содержащий метаданные (если они есть)
     */
    suspend fun getMetadata(playlistId: String, userId: Long): Result<DownloadedPlaylistMetadataModel?>

    /**
     * Удаление метаданных плейлиста
     * @param playlistId Идентификатор плейлиста
     * @param userId Идентификатор пользователя
     * @return [Result], содержащий информацию об успешности операции
     */
    suspend fun deleteMetadata(
        playlistId: String,
        userId: Long
    ): Result<Unit>
}
