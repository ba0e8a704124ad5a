package ru.renritec.player.offline.core

import androidx.media3.common.MediaItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface PlayerDownloadManager {

    val downloadContentList: StateFlow<List<PlayerDownloadContent>>

    /**
     * Событие терминальных статусов (FAILED или COMPLETED).
     */
    val terminalDownloadEvent: Flow<TerminalDownloadEvent>

    /**
     * Проверяет есть ли контент в списке скачиваемого, не важно в каком статусе
     */
    fun hasDownload(key: DownloadKey): Boolean

    /**
     * Стартует скачку видео
     */
    @Throws(PlayerDownloadException::class)
    suspend fun startDownloadVideo(
        key: DownloadKey,
        mediaItem: MediaItem,
        forceLoad: Boolean = false,
        inForeground: Boolean = false,
    )

    /**
     * Возобновить скачку видео из паузы
     */
    fun resumeDownload(key: DownloadKey, inForeground: Boolean = false)

    /**
     * Поставить скачку видео на паузу
     */
    fun pauseDownload(key: DownloadKey, inForeground: Boolean = false)

    /**
     * Удалить конкретное видео
     */
    fun removeDownload(key: DownloadKey, inForeground: Boolean = false)

    /**
     * Возобновить скачку после терминального зафейлившегося статуса
     */
    fun resumeFailedDownload(key: DownloadKey, inForeground: Boolean)

    /**
     * Удаляет все скачанные видео
     */
    fun removeAllDownloads(inForeground: Boolean)

    /**
     * Ставит на паузу все скачивемые видео
     */
    fun pauseAllDownloads(inForeground: Boolean)

    /**
     * Возобновляет все скачиваемые видео из паузы
     */
    fun resumeAllDownloads(inForeground: Boolean)

    /**
     * playlistId is declared here so it can be read without matching on Failed or Completed.
     */
    sealed interface TerminalDownloadEvent {
        val playlistId: String?

        data class Failed(val videoId: String, override val playlistId: String?, val exception: Exception?) : TerminalDownloadEvent
        data class Completed(val videoId: String, override val playlistId: String?) : TerminalDownloadEvent
    }

    sealed class DownloadKey {
        abstract val videoId: String

        data class Video(override val videoId: String) : DownloadKey()
        /**
         * A null playlistId still gives a key distinct from Video with the same videoId.
         */
        data class Playlist(override val videoId: String, val playlistId: String?) : DownloadKey()

        /**
         * Video keys are the bare videoId, while Playlist keys are the data class toString, e.g.
         * "Playlist(videoId=1, playlistId=2)". The same video therefore gets different keys under
         * Video and Playlist, and renaming Playlist or its properties changes its key string.
         */
        internal val keyValue: String
            get() = when (this) {
                is Playlist -> toString()
                is Video -> videoId
            }
    }
}
