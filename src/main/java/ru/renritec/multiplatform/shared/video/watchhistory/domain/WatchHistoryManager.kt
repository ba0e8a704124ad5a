package ru.renritec.multiplatform.shared.video.watchhistory.domain

import kotlinx.coroutines.flow.Flow
import ru.renritec.multiplatform.shared.video.watchhistory.domain.model.WatchHistoryVideosType

/**
 * API для работы с историей
 */
interface WatchHistoryManager {

    /**
     * Flow c состояниями
     */
    fun getRefreshVideoHistoryFlow(): Flow<State>

    /**
     * Добавляет слушатель для отслеживания событий удаления всей истории или отдельного видео
     *
     * @param listener для обновления истории просмотров в UI
     */
    fun addListener(listener: WatchHistoryDeletionListener)

    /**
     * Удаляет подписчика
     *
     * @param listener для обновления истории просмотров в UI
     */
    fun removeListener(listener: WatchHistoryDeletionListener)

    /**
     * Обрабатывает удаление видео
     */
    fun deleteWatchedVideoById(
        videoId: String,
        position: Int?,
    )

    /**
     * Обрабатывает удаление истории
     */
    fun deleteWatchHistory(
        videosType: WatchHistoryVideosType,
    )

    /**
     * Возможные состояния для истории просмотра
     */
    sealed interface State {
        // Objects carry no data, so one shared instance stands for each success.
        object SuccessHistoryDeletion : State
        object SuccessVideoDeletion : State
        // A data class, so two errors with the same message are equal.
        data class Error(val errorMessage: String) : State
    }
}
